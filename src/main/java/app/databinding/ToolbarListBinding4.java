/*
 * Abstract data-binding base for a layout with a CustomToolBar and a RecyclerView list. It stores
 * both views as final public fields for subclasses and callers to use.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;

public abstract class ToolbarListBinding4 extends ViewDataBinding {

    @NonNull
    public final CustomToolBar toolBar;

    @NonNull
    public final RecyclerView listView;

    /**
     * Forwards the binding component, root and local field count to ViewDataBinding, then stores
     * the two views unchecked.
     */
    public ToolbarListBinding4(Object _bindingComponent, View _root, int _localFieldCount,
                                  @NonNull CustomToolBar toolBar, @NonNull RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.listView = listView;
    }

}
