/*
 * Binds the refresh_list layout into final typed fields: a FrameLayout root containing a container
 * frame, two RecyclerViews and a SmartRefreshLayout. inflate creates the view and optionally
 * attaches it. bind then finds the four children in a fixed order and throws a
 * NullPointerException naming the first id it could not resolve.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

public final class RefreshListBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout container;
    /**
     * topList is resolved by ResourceIds.recyclerView and bottomList by
     * ResourceIds.secondRecyclerView, so the field names do not match the id names.
     */
    public final RecyclerView topList;
    public final RecyclerView bottomList;
    public final SmartRefreshLayout refreshLayout;

    public RefreshListBinding(
            FrameLayout root,
            FrameLayout container,
            RecyclerView topList,
            RecyclerView bottomList,
            SmartRefreshLayout refreshLayout
    ) {
        this.root = root;
        this.container = container;
        this.topList = topList;
        this.bottomList = bottomList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static RefreshListBinding bind(View rootView) {
        int id = ResourceIds.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = ResourceIds.recyclerView;
            RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
            if (topList != null) {
                id = ResourceIds.secondRecyclerView;
                RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
                if (bottomList != null) {
                    id = ResourceIds.refreshLayout;
                    // The refresh layout is looked up last, only after the container and both
                    // lists were found. Its id is the one reported if it alone is absent.
                    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                    if (refreshLayout != null) {
                        return new RefreshListBinding((FrameLayout) rootView, container, topList, bottomList, refreshLayout);
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.refresh_list, parent, false);
        // When attachToParent is true, the view is added at the end of the parent's children,
        // using the params the inflater generated from that parent.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
