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

    public TabContainerBinding(FrameLayout frameLayout, TabLayout tabLayout) {
        this.root = frameLayout;
        this.tabLayout = tabLayout;
    }

    /**
     * Only tab_layout is required. The view passed in must be a FrameLayout, or the cast below
     * throws ClassCastException.
     */
    public static TabContainerBinding bind(View view) {
        int n = ViewIds.tab_layout;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, n);
        if (tabLayout == null) {
            String string = view.getResources().getResourceName(n);
            throw new NullPointerException("Missing required view with ID: ".concat(string));
        }
        return new TabContainerBinding((FrameLayout)view, tabLayout);
    }

    public static TabContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        // Attaching happens only when bl is true, which needs a non-null viewGroup.
        View view = layoutInflater.inflate(LayoutIds.tab_container, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return TabContainerBinding.bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
