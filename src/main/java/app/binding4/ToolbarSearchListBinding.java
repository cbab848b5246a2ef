/*
 * Gives typed access to a list screen with a toolbar, search view, refresh layout and RecyclerView
 * under a LinearLayout root. inflate builds the view tree and passes its root to bind. bind checks
 * each child in the order toolbar, list, search view, refresh layout. It returns a binding only
 * when all four exist and otherwise throws with the missing id's resource name.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.searchview.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import inventory.LayoutIds;
import inventory.ViewIds;

public final class ToolbarSearchListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CustomToolBar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public ToolbarSearchListBinding(@NonNull LinearLayout rootView,
            @NonNull CustomToolBar toolbar, @NonNull RecyclerView recyclerView,
            @NonNull SearchView searchView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent variant: the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarSearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of inflate so the returned view is this layout's own LinearLayout,
        // which bind needs for its cast.
        View root = inflater.inflate(LayoutIds.toolbarSearchList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarSearchListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.toolbar;
            CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = ViewIds.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new ToolbarSearchListBinding((LinearLayout) rootView, toolbar, recyclerView,
                    searchView, refreshLayout);
        }
        // Reached only through a break, so id is the failed lookup. For example, when toolbar and
        // list were found but the search view was not, the message names the search view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
