/*
 * Binds the tab_container layout, whose FrameLayout root must contain a TabLayout. inflate creates
 * the view, optionally adds it to a parent and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.LayoutIds;
import app.ViewIds;

public final class TabContainerBinding implements ViewBinding {
    public final FrameLayout root;

    public final TabLayout tabLayout;

    public TabContainerBinding(FrameLayout root, TabLayout tabLayout) {
        this.root = root;
        this.tabLayout = tabLayout;
    }

    public static TabContainerBinding bind(View view) {
        int id = ViewIds.tab_layout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
        // With only one required child there is a single check: a missing tab_layout throws an
        // exception naming that ID instead of returning null.
        if (tabLayout == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new TabContainerBinding((FrameLayout)view, tabLayout);
    }

    public static TabContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching happens only when attachToParent is true, which needs a non-null parent.
        View view = inflater.inflate(LayoutIds.tab_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // If bind throws after attaching, the view stays in parent.
        return TabContainerBinding.bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
