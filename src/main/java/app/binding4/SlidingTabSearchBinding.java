/*
 * Binds a LinearLayout-rooted layout that pairs a SlidingTabLayout with a ViewPager, below a
 * toolbar, two icons and a SearchView. Inflation goes through the inflate overloads into bind.
 * bind checks the six children in order and builds the binding only if all are present. Otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.searchview.SearchView;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class SlidingTabSearchBinding implements ViewBinding {
    public final LinearLayout root;
    public final CustomToolBar toolbar;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final SearchView searchView;
    /**
     * Resolved from ViewIds.tabs, the same id DrawerTabBinding reads as a material TabLayout. Here
     * the view under that id must be a SlidingTabLayout, or the cast fails.
     */
    public final SlidingTabLayout tabLayout;
    /**
     * Likewise, ViewIds.pager is cast to ViewPager here but to ViewPager2 in DrawerTabBinding.
     */
    public final ViewPager viewPager;

    public SlidingTabSearchBinding(LinearLayout root, CustomToolBar toolbar, ImageView leftIcon,
                                    ImageView rightIcon, SearchView searchView, SlidingTabLayout tabLayout,
                                    ViewPager viewPager) {
        this.root = root;
        this.toolbar = toolbar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so the root is detached and has no container layout params.
     */
    public static SlidingTabSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SlidingTabSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view as the inflated root for bind. A true attachToParent needs
        // a non-null parent for addView.
        View view = inflater.inflate(LayoutIds.slidingTabSearch, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SlidingTabSearchBinding bind(View view) {
        // id always names the lookup in progress. With toolbar and leftIcon found but rightIcon
        // absent, the throw reports ViewIds.rightIcon.
        int id = ViewIds.toolbar;
        CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = ViewIds.leftIcon;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (leftIcon != null) {
                id = ViewIds.rightIcon;
                ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (rightIcon != null) {
                    id = ViewIds.searchView;
                    SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, id);
                    if (searchView != null) {
                        id = ViewIds.tabs;
                        SlidingTabLayout tabLayout = (SlidingTabLayout) ViewBindings.findChildViewById(view, id);
                        if (tabLayout != null) {
                            id = ViewIds.pager;
                            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                            if (viewPager != null) {
                                // The root cast to LinearLayout happens only after all six lookups
                                // succeed.
                                return new SlidingTabSearchBinding((LinearLayout) view, toolbar, leftIcon, rightIcon, searchView, tabLayout, viewPager);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the resource name of the first child not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
