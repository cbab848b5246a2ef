/*
 * Base binding for a layout with a CustomToolBar above a RecyclerView and an AnnexPresenter
 * variable; the subclass implements setItem, and the views are passed in already resolved from the
 * layout.
 */
package app.binding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ordersystem.AnnexPresenter;
import com.ch999.commonUI.toolbar.CustomToolBar;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
    // views
    public final CustomToolBar toolbar;
    public final RecyclerView recyclerView;
    // variables
    public AnnexPresenter item;

    public ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomToolBar toolbar
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }
    //getters and abstract setters
    public abstract void setItem(AnnexPresenter item);
}
