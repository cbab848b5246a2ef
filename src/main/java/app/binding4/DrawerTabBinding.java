/*
 * Holds typed references to the views of the drawer-tab layout, so callers reach each one without
 * repeated lookups. Callers either use an inflate overload or hand an already inflated tree to
 * bind. Both paths end in bind, which looks up eight child views in a fixed order and builds the
 * binding only when every one is present. The root itself must be a DrawerLayout and is stored
 * twice, as root and as drawerLayout. A missing child stops construction with a
 * NullPointerException that names that child's resource.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class DrawerTabBinding implements ViewBinding {
    public final DrawerLayout root;
    public final Button confirmButton;
    public final TextView titleView;
    public final CustomToolBar toolbar;
    /**
     * This is the same object as root: bind casts the inflated root view to DrawerLayout and
     * passes it for both constructor parameters, rather than looking it up by id.
     */
    public final DrawerLayout drawerLayout;
    public final RecyclerView listView;
    public final TabLayout tabLayout;
    public final TextView subtitleView;
    public final JiujiMediumBoldTextView headingView;
    public final TextView footerView;
    public final ViewPager2 viewPager;

    public DrawerTabBinding(DrawerLayout root, Button confirmButton, TextView titleView,
                             CustomToolBar toolbar, DrawerLayout drawerLayout, RecyclerView listView,
                             TabLayout tabLayout, TextView subtitleView, JiujiMediumBoldTextView headingView,
                             TextView footerView, ViewPager2 viewPager) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.drawerLayout = drawerLayout;
        this.listView = listView;
        this.tabLayout = tabLayout;
        this.subtitleView = subtitleView;
        this.headingView = headingView;
        this.footerView = footerView;
        this.viewPager = viewPager;
    }

    /**
     * Returns the DrawerLayout with its narrower type, which meets the ViewBinding contract while
     * sparing callers a cast.
     */
    @Override
    public DrawerLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    public static DrawerTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The flag passed to the inflater is false even when attaching is requested. With true,
        // the inflater would return parent instead of the inflated root, and bind would then
        // search the wrong tree. Passing parent still lets the inflater build layout params for
        // the root.
        View view = inflater.inflate(LayoutIds.drawerTab, parent, false);
        // When attachToParent is true, parent must be non-null. The one-argument overload passes
        // false, so its null parent is not dereferenced here.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DrawerTabBinding bind(View view) {
        // id always holds the id of the lookup in progress, so when a lookup returns null the
        // throw at the end reports exactly that view. For example, if the button and title are
        // found but the toolbar is not, id equals ViewIds.toolbar when control falls through.
        int id = ViewIds.confirmButton;
        Button confirmButton = (Button) ViewBindings.findChildViewById(view, id);
        if (confirmButton != null) {
            id = ViewIds.drawerTitle;
            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = ViewIds.toolbar;
                CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    // The root is cast rather than looked up. If it is not a DrawerLayout, a
                    // ClassCastException is raised here, after the first three lookups have
                    // succeeded.
                    DrawerLayout drawerLayout = (DrawerLayout) view;
                    id = ViewIds.drawerList;
                    RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (listView != null) {
                        // ViewIds.tabs and ViewIds.pager are also read by SlidingTabSearchBinding,
                        // which casts them to different widget types. Each layout must use the
                        // types its own binding casts to.
                        id = ViewIds.tabs;
                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                        if (tabLayout != null) {
                            id = ViewIds.subtitleView;
                            TextView subtitleView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (subtitleView != null) {
                                id = ViewIds.headingView;
                                JiujiMediumBoldTextView headingView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(view, id);
                                if (headingView != null) {
                                    id = ViewIds.footerView;
                                    TextView footerView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (footerView != null) {
                                        id = ViewIds.pager;
                                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                                        if (viewPager != null) {
                                            return new DrawerTabBinding(drawerLayout, confirmButton, titleView, toolbar, drawerLayout, listView, tabLayout, subtitleView, headingView, footerView, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
