/*
 * Binds a LinearLayout made of a CustomToolBar, a SearchView, a TabLayout and a ViewPager2. Both
 * inflate overloads load LayoutIds.toolbarTabPager. bind then resolves the four children in that
 * order and throws with the resource name of the first missing one. The binding only holds
 * references and connects none of the views to each other.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.searchview.SearchView;
import com.google.android.material.tabs.TabLayout;

import app.res.IdRes;
import app.res.LayoutIds;

public final class ToolbarTabPagerBinding implements ViewBinding {
    public final LinearLayout root;

    public final CustomToolBar toolbar;

    public final SearchView searchView;

    public final TabLayout tabLayout;

    public final ViewPager2 pager;

    public ToolbarTabPagerBinding(LinearLayout root, CustomToolBar toolbar, SearchView searchView, TabLayout tabLayout, ViewPager2 pager) {
        this.root = root;
        this.toolbar = toolbar;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given layout parameters from a
     * container.
     */
    public static ToolbarTabPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarTabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.toolbarTabPager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarTabPagerBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.toolbar;
            CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
                // The SearchView is looked up under IdRes.toolbarSearchView, not the
                // IdRes.searchView used by SearchHeaderBinding.
                id = IdRes.toolbarSearchView;
                SearchView searchView = ViewBindings.findChildViewById(rootView, id);
                if (searchView != null) {
                    id = IdRes.tabLayout;
                    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                    if (tabLayout != null) {
                        id = IdRes.pager;
                        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                        if (pager != null) {
                            return new ToolbarTabPagerBinding((LinearLayout) rootView, toolbar, searchView, tabLayout, pager);
                        }
                    }
                }
            }
            // Any null among the four lookups lands here. Because each if nests inside the last,
            // id names the earliest missing view, for example IdRes.tabLayout when toolbar and
            // searchView exist but the tabs do not.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
