/*
 * Base binding for the cuttingFilm layout. It exposes the toolbar, search view, two RecyclerViews
 * and the action text, and holds the CameraClickHandler variable. It also offers static inflate
 * methods that build the layout without a parent. Callers normally use inflate(LayoutInflater),
 * which supplies the default binding component.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.Layouts;
import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.searchview.SearchView;
import com.soldalin.menu.activity.lannotec.CuttingFilmActivity;
import com.js.custom.widget.DrawableTextView;

public abstract class CuttingFilmBinding extends ViewDataBinding {
    // views
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final SearchView searchView;
    public final CustomToolBar toolbar;
    public final DrawableTextView actionText;
    // variables
    public CuttingFilmActivity.CameraClickHandler film;

    public CuttingFilmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView firstList
        , RecyclerView secondList
        , SearchView searchView
        , CustomToolBar toolbar
        , DrawableTextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstList = firstList;
        this.secondList = secondList;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.actionText = actionText;
    }
    //getters and abstract setters
    public abstract void setFilm(CuttingFilmActivity.CameraClickHandler film);
    //Inflate

    public static CuttingFilmBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CuttingFilmBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // A null parent with attachToParent false returns the root unattached, so the caller must
        // place getRoot() into a view hierarchy itself; the cast assumes the layout maps to a
        // CuttingFilmBinding.
        return (CuttingFilmBinding) ViewDataBinding.inflateInternal(layoutInflater, Layouts.cuttingFilm, null, false, bindingComponent);
    }
}
