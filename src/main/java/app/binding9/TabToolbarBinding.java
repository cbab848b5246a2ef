/*
 * Binds the tab_toolbar layout: a ConstraintLayout root holding a divider, a container frame, a
 * TabLayout, a custom toolbar and a ViewPager2. bind resolves these five children in that order
 * and throws on the first absent one, naming its id. inflate creates the view detached, attaches
 * it on request and delegates to bind.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.google.android.material.tabs.TabLayout;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

public final class TabToolbarBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * divider is typed as a plain View, so its lookup only checks that the view is present, not
     * its class.
     */
    public final View divider;
    public final FrameLayout container;
    public final TabLayout tabLayout;
    public final CustomToolBar toolbar;
    public final ViewPager2 pager;

    public TabToolbarBinding(
            ConstraintLayout root,
            View divider,
            FrameLayout container,
            TabLayout tabLayout,
            CustomToolBar toolbar,
            ViewPager2 pager
    ) {
        this.root = root;
        this.divider = divider;
        this.container = container;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TabToolbarBinding bind(View rootView) {
        // The divider is checked first, so a root missing both the divider and the pager reports
        // the divider. The pager id is reached only once the four earlier views exist.
        int id = ResourceIds.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = ResourceIds.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container != null) {
                id = ResourceIds.tabLayout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = ResourceIds.toolbar;
                    CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = ResourceIds.pager;
                        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                        if (pager != null) {
                            return new TabToolbarBinding((ConstraintLayout) rootView, divider, container, tabLayout, toolbar, pager);
                        }
                    }
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static TabToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, inflate returns the inflated root itself. With true it would return parent,
        // and bind would then search and cast the wrong view.
        View view = inflater.inflate(LayoutIds.tab_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
