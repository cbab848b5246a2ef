/*
 * Binds a LinearLayout page holding a toolbar, a refresh layout and a recycler view. inflate
 * passes a null parent to inflateWithParent. inflateWithParent inflates without attaching, adds
 * the root to the parent only when asked, and calls bind. bind looks up each child by id in order
 * and throws a NullPointerException naming the first id that returned null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ToolbarRefreshBinding implements ViewBinding {
    public final LinearLayout root;

    public final CustomToolBar toolbar;

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView recyclerView;

    public ToolbarRefreshBinding(LinearLayout root,
                                 CustomToolBar toolbar,
                                 SmartRefreshLayout refreshLayout,
                                 RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ToolbarRefreshBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ToolbarRefreshBinding inflateWithParent(LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, a null parent fails at addView, so callers without a parent
        // should use inflate.
        View root = inflater.inflate(LayoutRes.toolbarRefresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored before its lookup. If the toolbar is found but the refresh layout is not,
     * the message names ResourceIds.pageRefreshLayout.
     */
    public static ToolbarRefreshBinding bind(View rootView) {
        int id = ResourceIds.toolbar;
        CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = ResourceIds.pageRefreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                id = ResourceIds.pageRecyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // rootView must be a LinearLayout, or this cast throws ClassCastException.
                    return new ToolbarRefreshBinding((LinearLayout) rootView, toolbar, refreshLayout, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
