/*
 * Binds the search-list layout: a LinearLayout root holding a DeleteEditText input, an ImageView,
 * three lists, three further LinearLayouts and a toolbar. bind resolves the nine children one
 * after another, each only if the previous was found, and otherwise throws a NullPointerException
 * naming the first missing id. The inflate overloads inflate LayoutIds.searchList, optionally
 * attach it, and call bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.js.custom.widget.DeleteEditText;

import res.IdRes;
import res.LayoutIds;

public final class SearchListBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout root;

    public final DeleteEditText searchInput;
    /**
     * clearIcon is looked up under IdRes.iconView, the id ToolbarListBinding stores as iconView,
     * so the field name and the id name differ.
     */
    public final ImageView clearIcon;
    public final RecyclerView firstList;
    /**
     * headerLayout is looked up under IdRes.contentLayout, the id ToolbarListBinding uses for its
     * contentLayout.
     */
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final LinearLayout emptyLayout;
    /**
     * Found under the shared IdRes.toolBar id, the same one SearchBinding uses.
     */
    public final CustomToolBar toolBar;

    /**
     * Assigns without checks; only bind guarantees that every argument is non-null.
     */
    public SearchListBinding(
            LinearLayout root,
            DeleteEditText searchInput,
            ImageView clearIcon,
            RecyclerView firstList,
            LinearLayout headerLayout,
            LinearLayout footerLayout,
            RecyclerView secondList,
            RecyclerView thirdList,
            LinearLayout emptyLayout,
            CustomToolBar toolBar
    ) {
        this.root = root;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.firstList = firstList;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.emptyLayout = emptyLayout;
        this.toolBar = toolBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The lookup order is searchInput, clearIcon, firstList, headerLayout, footerLayout,
     * secondList, thirdList, emptyLayout, toolBar. When several are missing only the first failure
     * is reached, so reordering changes which id is reported: with both the footer and the toolbar
     * absent, the message names IdRes.searchFooterLayout.
     */
    public static SearchListBinding bind(View rootView) {
        int viewId = IdRes.searchInput;
        DeleteEditText searchInput = (DeleteEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (searchInput != null) {
            viewId = IdRes.iconView;
            ImageView clearIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (clearIcon != null) {
                viewId = IdRes.searchFirstList;
                RecyclerView firstList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (firstList != null) {
                    viewId = IdRes.contentLayout;
                    LinearLayout headerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                    if (headerLayout != null) {
                        viewId = IdRes.searchFooterLayout;
                        LinearLayout footerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                        if (footerLayout != null) {
                            viewId = IdRes.searchSecondList;
                            RecyclerView secondList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                            if (secondList != null) {
                                viewId = IdRes.searchThirdList;
                                RecyclerView thirdList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                if (thirdList != null) {
                                    viewId = IdRes.emptyLayout;
                                    LinearLayout emptyLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                    if (emptyLayout != null) {
                                        viewId = IdRes.toolBar;
                                        CustomToolBar toolBar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                        if (toolBar != null) {
                                            // The root is cast only after all nine lookups; a root
                                            // of another class throws ClassCastException here.
                                            return new SearchListBinding(
                                                    (LinearLayout) rootView,
                                                    searchInput,
                                                    clearIcon,
                                                    firstList,
                                                    headerLayout,
                                                    footerLayout,
                                                    secondList,
                                                    thirdList,
                                                    emptyLayout,
                                                    toolBar
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId holds the id of the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static SearchListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so parent only sets layout parameters. The view is added
     * by hand when attachToParent is true, which requires a non-null parent, and bind then runs on
     * the attached view.
     */
    public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.searchList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
