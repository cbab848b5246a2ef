/*
 * Binds the search-list layout, a LinearLayout root that holds header and footer LinearLayouts, a
 * divider, a CustomToolBar, a SearchView and three RecyclerViews. inflate builds the tree without
 * attaching it, optionally adds the result to parent, and hands it to bind. bind resolves the
 * eight children in a fixed order and creates the binding only when all eight exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.searchview.SearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class SearchListBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout headerLayout;
    public final View divider;
    /**
     * Looked up under ViewIds.searchToolbar, unlike the other bindings in this package, which read
     * ViewIds.toolbar.
     */
    public final CustomToolBar toolbar;
    /**
     * Resolved from ViewIds.contentList, while filterList and sideList use ids matching their
     * field names. All three are required.
     */
    public final RecyclerView listView;
    public final LinearLayout footerLayout;
    public final RecyclerView filterList;
    public final RecyclerView sideList;
    public final SearchView searchView;

    public SearchListBinding(LinearLayout root, LinearLayout headerLayout, View divider,
                              CustomToolBar toolbar, RecyclerView listView, LinearLayout footerLayout,
                              RecyclerView filterList, RecyclerView sideList, SearchView searchView) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.toolbar = toolbar;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.filterList = filterList;
        this.sideList = sideList;
        this.searchView = searchView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Shortcut with no parent: the root gets no container layout params and is not attached.
     */
    public static SearchListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is passed so the inflated root, not parent, comes back and reaches bind. When
        // attachToParent is true, parent must be non-null for the addView below.
        View view = inflater.inflate(LayoutIds.searchList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SearchListBinding bind(View view) {
        // Each lookup first reassigns id. If headerLayout and divider exist but the toolbar does
        // not, id is ViewIds.searchToolbar at the throw.
        int id = ViewIds.headerLayout;
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (headerLayout != null) {
            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                id = ViewIds.searchToolbar;
                CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    id = ViewIds.contentList;
                    RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (listView != null) {
                        id = ViewIds.footerLayout;
                        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (footerLayout != null) {
                            id = ViewIds.filterList;
                            RecyclerView filterList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (filterList != null) {
                                id = ViewIds.sideList;
                                RecyclerView sideList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (sideList != null) {
                                    id = ViewIds.searchView;
                                    SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, id);
                                    if (searchView != null) {
                                        // The root is cast only after all lookups pass, so a wrong
                                        // root type shows up as a ClassCastException rather than
                                        // as a missing-view error.
                                        return new SearchListBinding((LinearLayout) view, headerLayout, divider, toolbar, listView, footerLayout, filterList, sideList, searchView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the resource of id, the first child that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
