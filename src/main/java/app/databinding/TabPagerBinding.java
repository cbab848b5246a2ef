/*
 * Holds a tab layout, a custom toolbar and a ViewPager2 found under a LinearLayout root of the
 * budget_suit layout. inflate works detached and attaches only when asked. bind then looks the
 * three views up in order and throws with the resource name of the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;

public final class TabPagerBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout rootView;

    public final com.google.android.material.tabs.TabLayout tabLayout;

    public final com.ch999.commonUI.toolbar.CustomToolBar topBar;

    public final androidx.viewpager2.widget.ViewPager2 viewPager;


    public TabPagerBinding(android.widget.LinearLayout rootView, com.google.android.material.tabs.TabLayout tabLayout, com.ch999.commonUI.toolbar.CustomToolBar topBar, androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.topBar = topBar;
        this.viewPager = viewPager;
    }


    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }


    public static TabPagerBinding inflate(LayoutInflater inflater) {
        // A null parent means the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.budget_suit, parent, false);
        if (attachToParent) {
            // A true flag with a null parent calls addView on null and throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPagerBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tabLayout;
            com.google.android.material.tabs.TabLayout tabLayout = (com.google.android.material.tabs.TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // topBar is read from the toolBar id, the same id ToolbarRecyclerBinding uses for its
            // toolBar field.
            id = R.id.toolBar;
            com.ch999.commonUI.toolbar.CustomToolBar topBar = (com.ch999.commonUI.toolbar.CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            androidx.viewpager2.widget.ViewPager2 viewPager = (androidx.viewpager2.widget.ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout without a check, and a different root type throws
            // ClassCastException.
            return new TabPagerBinding((android.widget.LinearLayout) rootView, tabLayout, topBar,
                    viewPager);
        }
        // id still holds the lookup that failed, so the message names that view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
