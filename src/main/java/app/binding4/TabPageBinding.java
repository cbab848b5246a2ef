/*
 * Gives typed access to a tabbed page layout: a LinearLayout root with a TabLayout, a
 * CustomToolBar and a ViewPager2. Both inflate overloads end in bind. bind resolves the three
 * children in order and either returns the binding or throws naming the first missing ID.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class TabPageBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final CustomToolBar toolbar;
    public final ViewPager2 pager;

    public TabPageBinding(LinearLayout rootView, TabLayout tabLayout, CustomToolBar toolbar, ViewPager2 pager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    /**
     * The tab layout is checked first, then the toolbar, then the pager. viewId tracks the lookup
     * in progress, so a missing toolbar is reported as ViewIds.toolbar.
     */
    public static TabPageBinding bind(View rootView) {
        int viewId = ViewIds.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (tabLayout != null) {
            viewId = ViewIds.toolbar;
            CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, viewId);
            if (toolbar != null) {
                viewId = ViewIds.pager;
                ViewPager2 pager = ViewBindings.findChildViewById(rootView, viewId);
                if (pager != null) {
                    // Requires a LinearLayout as the layout root.
                    return new TabPageBinding((LinearLayout) rootView,
                        tabLayout,
                        toolbar,
                        pager);
                }
            }
        }
        String name = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static TabPageBinding inflate(LayoutInflater inflater) {
        // Detached inflation with no parent layout params.
        return inflate(inflater, null, false);
    }

    public static TabPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // addView below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.tab_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
