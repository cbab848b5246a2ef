/*
 * Binds a LinearLayout-rooted tabbed screen: a nested circle-image list layout, a TabLayout, a
 * toolbar, a title text view and a ViewPager2. inflate reads LayoutIds.tabPagerReadState and
 * passes the root to bind. bind resolves the nested layout first by calling
 * CircleImageListBinding.bind on it, then the remaining four IDs in order. The first ID not found
 * triggers a NullPointerException that names it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class TabPagerBinding implements ViewBinding {
    public final LinearLayout root;

    /**
     * Holds a complete CircleImageListBinding, so all seven of its children are guaranteed
     * non-null once this binding exists.
     */
    public final CircleImageListBinding tabContent;

    public final TabLayout tabLayout;

    public final CustomToolBar toolBar;

    public final TextView titleText;

    public final ViewPager2 viewPager;

    public TabPagerBinding(
            LinearLayout root,
            CircleImageListBinding tabContent,
            TabLayout tabLayout,
            CustomToolBar toolBar,
            TextView titleText,
            ViewPager2 viewPager) {
        this.root = root;
        this.tabContent = tabContent;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, the root is added to parent before bind runs, and stays attached
     * if bind throws.
     */
    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.tabPagerReadState, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPagerBinding bind(View rootView) {

        int id;
        missingId: {
            id = ViewIds.tab_content;
            // The nested root is found as a plain View so that its absence is reported as
            // tab_content through the normal missing-ID path.
            View tabContentView = ViewBindings.findChildViewById(rootView, id);
            if (tabContentView == null) {
                break missingId;
            }
            // CircleImageListBinding.bind casts this view to ConstraintLayout and requires its own
            // seven children. A missing child there throws with that child's ID, for example icon,
            // not tab_content. Because this runs before the tab_layout lookup, a missing nested
            // child is reported even if tab_layout is also absent.
            CircleImageListBinding tabContent = CircleImageListBinding.bind(tabContentView);

            id = ViewIds.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = ViewIds.tool_bar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // titleText is read from the tab_title_text ID.
            id = ViewIds.tab_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new TabPagerBinding((LinearLayout) rootView, tabContent, tabLayout, toolBar,
                    titleText, viewPager);
        }
        // Example: tab_content and tab_layout found but tool_bar missing leaves id at
        // ViewIds.tool_bar, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
