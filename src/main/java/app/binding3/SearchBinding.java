/*
 * Binds the search layout, a LinearLayout root with a result list, a SearchView and a toolbar.
 * bind looks up the three children in order, throws a NullPointerException naming the first
 * missing id, and casts the root to LinearLayout when building. The inflate overloads inflate
 * LayoutIds.search and pass the result to bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.searchview.SearchView;

import res.IdRes;
import res.LayoutIds;

/**
 * 搜索
 */
public final class SearchBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout root;

    public final RecyclerView resultList;
    public final SearchView searchView;
    public final CustomToolBar toolBar;

    public SearchBinding(
            LinearLayout root,
            RecyclerView resultList,
            SearchView searchView,
            CustomToolBar toolBar
    ) {
        this.root = root;
        this.resultList = resultList;
        this.searchView = searchView;
        this.toolBar = toolBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * viewId follows the lookup under way, so if the result list and search view are found but the
     * toolbar is not, the message names IdRes.toolBar.
     */
    public static SearchBinding bind(View rootView) {
        int viewId = IdRes.resultList;
        RecyclerView resultList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (resultList != null) {
            viewId = IdRes.searchView;
            SearchView searchView = (SearchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (searchView != null) {
                viewId = IdRes.toolBar;
                CustomToolBar toolBar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (toolBar != null) {
                    // The root is cast after all lookups; a root of another class throws
                    // ClassCastException here.
                    return new SearchBinding(
                            (LinearLayout) rootView,
                            resultList,
                            searchView,
                            toolBar
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so parent only supplies layout parameters, then adds the view
     * itself when asked; parent must be non-null in that case.
     */
    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
