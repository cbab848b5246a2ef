/*
 * Binds a LinearLayout-rooted layout holding a CustomToolBar, a RoundButton, and a TabLayout
 * paired with a ViewPager2. Either inflate overload leads to bind, which looks up the four
 * children in order. It returns a binding only when all are found and otherwise throws a
 * NullPointerException naming the missing id.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class TabPagerBinding implements ViewBinding {
    public final LinearLayout root;
    public final CustomToolBar toolbar;
    public final RoundButton actionButton;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerBinding(LinearLayout root, CustomToolBar toolbar, RoundButton actionButton,
                            TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root rather than parent, which is what bind needs.
        // When attachToParent is true, parent must be non-null.
        View view = inflater.inflate(LayoutIds.tabPager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TabPagerBinding bind(View view) {
        // id tracks the current lookup. With toolbar found but actionButton missing, the message
        // names ViewIds.actionButton.
        int id = ViewIds.toolbar;
        CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = ViewIds.actionButton;
            RoundButton actionButton = (RoundButton) ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                // Uses ViewIds.tabLayout and ViewIds.viewPager, not the tabs and pager ids read by
                // DrawerTabBinding and SlidingTabSearchBinding.
                id = ViewIds.tabLayout;
                TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                if (tabLayout != null) {
                    id = ViewIds.viewPager;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                    if (viewPager != null) {
                        // The root is cast last, so a non-LinearLayout root fails with a
                        // ClassCastException only when all children exist.
                        return new TabPagerBinding((LinearLayout) view, toolbar, actionButton, tabLayout, viewPager);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
