/*
 * Abstract data-binding base for the home search screen. It holds fifteen final references to
 * views and nested bindings, plus three bindable variables: a view model called listener, an
 * ObservableInt search state and a click handler. Subclasses supply the setters and the binding
 * logic. The constructor only forwards the binding component, root and local field count to
 * ViewDataBinding and stores each reference.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.viewmodel.HomeSearchViewModel;

import com.ch999.lib.view.searchview.SearchView;
import com.soldalin.home.activity.HomeSearchActivity;

public abstract class HomeSearchBinding extends ViewDataBinding {

    public final FrameLayout topContainer;
    public final LinearLayout filterContainer;
    public final FrameLayout searchContainer;
    /**
     * backButtonBinding, toolbarBinding, categoryBinding, emptyBinding and loadingBinding are
     * nested binding objects rather than views.
     */
    public final FilterBarBinding backButtonBinding;
    public final HeaderBarBinding toolbarBinding;
    public final ImageView logoView;
    public final LinearLayout tagContainer;
    public final IncludedHeaderBinding categoryBinding;
    public final RecyclerView resultList;
    public final LinearLayout historyContainer;
    public final SearchView searchView;
    public final LinearLayout hintContainer;
    public final DrawableTextBinding emptyBinding;
    public final ConstraintDetailBinding loadingBinding;
    public final View overlayView;
    /**
     * Marked Bindable so property-change notifications can name it; it is set through setListener.
     */
    @Bindable

    public HomeSearchViewModel listener;
    /**
     * An ObservableInt, so its value can change without replacing the reference passed to
     * setSearchState.
     */
    @Bindable

    public ObservableInt searchState;
    /**
     * The field is named clickHandler, but its setter is setHandler.
     */
    @Bindable

    public HomeSearchActivity.ActionClickHandler clickHandler;


    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
     */
    public HomeSearchBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout topContainer, LinearLayout filterContainer, FrameLayout searchContainer, FilterBarBinding backButtonBinding, HeaderBarBinding toolbarBinding, ImageView logoView, LinearLayout tagContainer, IncludedHeaderBinding categoryBinding, RecyclerView resultList, LinearLayout historyContainer, SearchView searchView, LinearLayout hintContainer, DrawableTextBinding emptyBinding, ConstraintDetailBinding loadingBinding, View overlayView) {
        super(bindingComponent, root, localFieldCount);
        this.topContainer = topContainer;
        this.filterContainer = filterContainer;
        this.searchContainer = searchContainer;
        this.backButtonBinding = backButtonBinding;
        this.toolbarBinding = toolbarBinding;
        this.logoView = logoView;
        this.tagContainer = tagContainer;
        this.categoryBinding = categoryBinding;
        this.resultList = resultList;
        this.historyContainer = historyContainer;
        this.searchView = searchView;
        this.hintContainer = hintContainer;
        this.emptyBinding = emptyBinding;
        this.loadingBinding = loadingBinding;
        this.overlayView = overlayView;
    }

    public abstract void setListener(@Nullable HomeSearchViewModel listener);

    public abstract void setSearchState(@Nullable ObservableInt searchState);

    /**
     * Sets clickHandler despite the shorter parameter name.
     */
    public abstract void setHandler(@Nullable HomeSearchActivity.ActionClickHandler handler);
}
