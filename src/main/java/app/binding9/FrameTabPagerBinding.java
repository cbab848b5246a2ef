/*
 * Gives typed access to a FrameLayout-rooted layout that holds a container, a TabLayout and a
 * ViewPager2. bind finds the three children in order and throws on the first one that is absent.
 * inflate builds the frame_tab_pager layout before delegating to bind.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

public final class FrameTabPagerBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout container;
    public final TabLayout tabLayout;
    public final ViewPager2 pager;

    public FrameTabPagerBinding(
            FrameLayout root,
            FrameLayout container,
            TabLayout tabLayout,
            ViewPager2 pager
    ) {
        this.root = root;
        this.container = container;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameTabPagerBinding bind(View rootView) {
        int id = ResourceIds.container;
        // Lookups run container, then tab layout, then pager. A later view is searched only once
        // every earlier one was found, so a layout missing several of them reports just the first.
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = ResourceIds.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = ResourceIds.pager;
                ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                if (pager != null) {
                    return new FrameTabPagerBinding((FrameLayout) rootView, container, tabLayout, pager);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static FrameTabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the new view rather than the
        // parent, while the parent still supplies layout params. The view is then added by hand,
        // so bind receives the layout's own root.
        View view = inflater.inflate(LayoutIds.frame_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
