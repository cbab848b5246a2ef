/*
 * Binds the views of a drawer-and-tabs screen layout into typed final fields. inflate builds the
 * view tree without attaching it, adds the root to a parent if asked, and hands the root to bind.
 * bind finds each required child by id and throws NullPointerException on the first one missing.
 * It then casts the root to DrawerLayout and passes every view to the constructor, which only
 * stores the references. Callers then reach the views through the public fields and getRoot.
 */
package app.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.searchview.SearchView;
import com.google.android.material.tabs.TabLayout;

import res.IdRes;
import res.LayoutIds;

/**
 * DrawerTabsBinding - 抽屉+标签页+搜索布局的视图绑定
 */
public final class DrawerTabsBinding implements ViewBinding {

    /**
     * Binding for the visit_clue_tabs layout. The layout root is itself the DrawerLayout, so
     * rootView and drawerLayout always hold the same instance.
     */
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * Resolved through IdRes.drawerToolbar, while the toolbar binding in this package uses
     * IdRes.toolbar, so the two layouts need different ids for their toolbars.
     */
    @NonNull
    public final CustomToolBar toolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Stores references with no checks. The parameters follow bind's lookup order, not the field
     * order, and bind passes them by position. DrawerLayout, Button and LinearLayout each appear
     * twice, so swapping two parameters of the same type still compiles but binds the wrong views.
     */
    public DrawerTabsBinding(
            @NonNull DrawerLayout rootView,
            @NonNull CustomToolBar toolbar,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewPager,
            @NonNull LinearLayout filterLayout,
            @NonNull DrawerLayout drawerLayout,
            @NonNull Button leftButton,
            @NonNull RecyclerView resultList,
            @NonNull Button rightButton,
            @NonNull LinearLayout bottomLayout,
            @NonNull SearchView searchView,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.searchView = searchView;
        this.titleText = titleText;
        this.resultList = resultList;
        this.filterLayout = filterLayout;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        // Narrows the ViewBinding return type to DrawerLayout, so callers can use drawer methods
        // on the root without a cast.
        return rootView;
    }

    @NonNull
    public static DrawerTabsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no LayoutParams for the root and attaches it
        // nowhere, so the caller must add getRoot() to a window or container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DrawerTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, so bind receives the DrawerLayout root rather
        // than parent. attachToParent with a null parent throws at addView.
        // Its own layout: drawer_tabs holds the outbound call screen's views (app.binding.DrawerTabsBinding,
        // a ViewPager2 under the same id), which cannot stand beside these in one file.
        View root = inflater.inflate(com.ch999.soldalin.R.layout.visit_clue_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawerTabsBinding bind(@NonNull View rootView) {
        // A single variable is reused for every lookup, so the exception message can name
        // whichever id failed.
        int id;

        // Each lookup searches below rootView for the id; if nothing is found it throws with the
        // id's resource name. getResourceName itself throws Resources.NotFoundException for an id
        // the resources do not know.
        id = IdRes.drawerToolbar;
        CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = IdRes.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = IdRes.viewPager;
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = IdRes.filterLayout;
        LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
        if (filterLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast runs after the first four lookups. A root that is not a DrawerLayout but holds
        // those four children fails here with ClassCastException; without them it fails earlier
        // with NullPointerException.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        // The drawer's buttons carry the ids VisitClueActivity's click handler names: reset, confirm.
        id = com.ch999.soldalin.R.id.reset;
        Button leftButton = ViewBindings.findChildViewById(rootView, id);
        if (leftButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = IdRes.resultList;
        RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
        if (resultList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Looked up after resultList, so a layout missing both resultList and confirm reports
        // resultList.
        id = com.ch999.soldalin.R.id.confirm;
        Button rightButton = ViewBindings.findChildViewById(rootView, id);
        if (rightButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = IdRes.bottomLayout;
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = IdRes.searchView;
        SearchView searchView = ViewBindings.findChildViewById(rootView, id);
        if (searchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = IdRes.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast a second time for the rootView argument, so rootView and drawerLayout
        // get the same object. Arguments follow the lookup order, which matches the constructor's
        // parameters.
        return new DrawerTabsBinding(
                (DrawerLayout) rootView,
                toolbar,
                tabLayout,
                viewPager,
                filterLayout,
                drawerLayout,
                leftButton,
                resultList,
                rightButton,
                bottomLayout,
                searchView,
                titleText
        );
    }
}
