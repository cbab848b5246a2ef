/*
 * Binds the LayoutIds.searchList layout, a FrameLayout root holding an empty-state container, two
 * RecyclerViews, a SearchView and a SmartRefreshLayout. inflate creates the tree detached,
 * attaches it to parent only when asked, and passes it to bind. bind finds the five children by id
 * in order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

import com.ch999.lib.view.searchview.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SearchListBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout emptyContainer;

    /**
     * listView and gridView are separate RecyclerViews under ResourceIds.listView and
     * ResourceIds.gridView, and bind requires both to exist.
     */
    public final RecyclerView listView;

    public final RecyclerView gridView;

    public final SearchView searchView;

    public final SmartRefreshLayout refreshLayout;

    public SearchListBinding(FrameLayout rootView, FrameLayout emptyContainer, RecyclerView listView,
            RecyclerView gridView, SearchView searchView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.listView = listView;
        this.gridView = gridView;
        this.searchView = searchView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.searchList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchListBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // emptyContainer is read from ResourceIds.container, the same id ToolbarPageBinding
            // uses for leftContainer and RecyclerScreenBinding for container.
            id = ResourceIds.container;
            FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) {
                break missingId;
            }

            id = ResourceIds.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ResourceIds.gridView;
            RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = ResourceIds.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The refresh layout is the last lookup, so a layout missing only it fails after the
            // four other views were found, with ResourceIds.refreshLayout in the message.
            id = ResourceIds.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Casting to FrameLayout here means the root passed to bind must be that class or a
            // subclass.
            return new SearchListBinding((FrameLayout) rootView, emptyContainer, listView, gridView, searchView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
