/*
 * Holds typed references to the views of the drawer-main layout so callers reach them without
 * repeated id lookups. The static bind method takes an already inflated root view and looks up
 * each required child by its IdRes id in a fixed order. It wraps five included sub-layouts in
 * their own binding classes and only then calls the constructor; the first id that cannot be found
 * aborts with a NullPointerException naming it. The inflate overloads inflate
 * LayoutIds.drawerMain, optionally attach the result to a parent, and pass it to bind, so
 * instances from either entry point have passed the same checks.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.IncludedViewModel;
import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.IdRes;
import res.LayoutIds;

/**
 * Implements ViewBinding so code that takes any binding can call getRoot. The public final fields
 * are the only state and are set once, in the constructor.
 */
public final class DrawerMainBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The layout's root, returned by getRoot; bind fills it with the same object it stores in
     * drawerContent.
     */
    public final DrawerLayout drawerRoot;

    public final AppBarLayout appBar;
    public final RoundButton firstButton;
    public final RoundButton secondButton;
    /**
     * contentLayout, headerLayout and the left, center and right LinearLayouts are direct lookups
     * cast to the class declared here, so changing their class in the layout breaks the cast in
     * bind.
     */
    public final ConstraintLayout contentLayout;
    public final LinearLayout headerLayout;
    /**
     * Holds the same DrawerLayout as drawerRoot; bind casts the root itself into this field rather
     * than looking up a child.
     */
    public final DrawerLayout drawerContent;
    /**
     * Nested binding for the view found under IdRes.drawerHeaderInclude, built by
     * IncludedViewModel.bind; the included views are reached through it rather than through fields
     * of this class.
     */
    public final IncludedViewModel headerBinding;
    /**
     * Like headerBinding, navBinding, bodyBinding, footerBinding, listBinding and gridBinding each
     * wrap one included sub-layout found by its own include id.
     */
    public final FrameButtonBinding navBinding;
    public final ToolBarBindingBase bodyBinding;
    public final DrawerFooterBinding footerBinding;
    public final LinearLayout leftLayout;
    public final LinearLayout centerLayout;
    public final LinearLayout rightLayout;
    public final DrawerListBinding listBinding;
    /**
     * Four RecyclerViews are held here and in secondList, thirdList and fourthList; bind finds
     * each by its own id, and this class sets no adapter or layout manager on them.
     */
    public final RecyclerView firstList;
    public final DrawerGridBinding gridBinding;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final RecyclerView fourthList;
    /**
     * Looked up by IdRes.refreshLayout, an id name without the drawer prefix most other lookups
     * share.
     */
    public final SmartRefreshLayout refreshLayout;
    public final CustomToolBar toolBar;
    public final TextView titleText;
    /**
     * firstView, secondView and thirdView are stored as plain View with no cast, so bind accepts
     * any view class under those ids as long as one exists.
     */
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    /**
     * Copies each argument into the field of the same name without checking for null. bind calls
     * it only after every lookup succeeded, but a direct caller must supply non-null views itself
     * to keep that guarantee.
     */
    public DrawerMainBinding(
            DrawerLayout drawerRoot,
            AppBarLayout appBar,
            RoundButton firstButton,
            RoundButton secondButton,
            ConstraintLayout contentLayout,
            LinearLayout headerLayout,
            DrawerLayout drawerContent,
            IncludedViewModel headerBinding,
            FrameButtonBinding navBinding,
            ToolBarBindingBase bodyBinding,
            DrawerFooterBinding footerBinding,
            LinearLayout leftLayout,
            LinearLayout centerLayout,
            LinearLayout rightLayout,
            DrawerListBinding listBinding,
            RecyclerView firstList,
            DrawerGridBinding gridBinding,
            RecyclerView secondList,
            RecyclerView thirdList,
            RecyclerView fourthList,
            SmartRefreshLayout refreshLayout,
            CustomToolBar toolBar,
            TextView titleText,
            View firstView,
            View secondView,
            View thirdView
    ) {
        this.drawerRoot = drawerRoot;
        this.appBar = appBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.drawerContent = drawerContent;
        this.headerBinding = headerBinding;
        this.navBinding = navBinding;
        this.bodyBinding = bodyBinding;
        this.footerBinding = footerBinding;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.listBinding = listBinding;
        this.firstList = firstList;
        this.gridBinding = gridBinding;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.refreshLayout = refreshLayout;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Narrows the return type to DrawerLayout, which Java's covariant overrides allow, so callers
     * need no cast.
     */
    @Override
    public DrawerLayout getRoot() {
        return drawerRoot;
    }

    /**
     * Resolves every required child in a fixed order, each lookup nested inside the success of the
     * previous one, so control reaches the constructor only when all succeed and otherwise falls
     * out of the nesting to the throw at the end. viewId is reassigned before each lookup, so at
     * the throw it still holds the id that failed: if appBar and both buttons are found but the
     * content layout is not, the message names IdRes.drawerContentLayout. A view found under an
     * expected id but of another class fails with ClassCastException at its cast instead.
     */
    public static DrawerMainBinding bind(View rootView) {
        int viewId = IdRes.appBar;
        // findChildViewById searches the children of rootView, not rootView itself, and returns
        // null when none carries the id.
        AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (appBar != null) {
            viewId = IdRes.drawerFirstButton;
            // Casting a null result succeeds, so the null check on the next line, not the cast,
            // decides whether the chain continues.
            RoundButton firstButton = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (firstButton != null) {
                viewId = IdRes.drawerSecondButton;
                RoundButton secondButton = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (secondButton != null) {
                    viewId = IdRes.drawerContentLayout;
                    ConstraintLayout contentLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                    if (contentLayout != null) {
                        viewId = IdRes.drawerHeaderLayout;
                        LinearLayout headerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                        if (headerLayout != null) {
                            // The root itself is cast to DrawerLayout here, after the first five
                            // lookups. A root of any other class throws ClassCastException at this
                            // point instead of the missing-view exception, and viewId is left
                            // unchanged.
                            DrawerLayout drawerContent = (DrawerLayout) rootView;
                            viewId = IdRes.drawerHeaderInclude;
                            View headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                            if (headerView != null) {
                                // Only the include's own view is checked for null here; its inner
                                // children are left to the nested binding's bind, which runs
                                // before the next lookup of this method.
                                IncludedViewModel headerBinding = IncludedViewModel.bind(headerView);
                                viewId = IdRes.drawerNavInclude;
                                View navView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                if (navView != null) {
                                    FrameButtonBinding navBinding = FrameButtonBinding.bind(navView);
                                    viewId = IdRes.drawerBodyInclude;
                                    View bodyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                    if (bodyView != null) {
                                        ToolBarBindingBase bodyBinding = ToolBarBindingBase.bind(bodyView);
                                        viewId = IdRes.drawerFooterInclude;
                                        View footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                        if (footerView != null) {
                                            DrawerFooterBinding footerBinding = DrawerFooterBinding.bind(footerView);
                                            viewId = IdRes.drawerLeftLayout;
                                            LinearLayout leftLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                            if (leftLayout != null) {
                                                viewId = IdRes.drawerCenterLayout;
                                                LinearLayout centerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                if (centerLayout != null) {
                                                    viewId = IdRes.drawerRightLayout;
                                                    LinearLayout rightLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                    if (rightLayout != null) {
                                                        viewId = IdRes.drawerListInclude;
                                                        View listView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                        if (listView != null) {
                                                            DrawerListBinding listBinding = DrawerListBinding.bind(listView);
                                                            viewId = IdRes.drawerFirstList;
                                                            RecyclerView firstList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                            if (firstList != null) {
                                                                viewId = IdRes.drawerGridInclude;
                                                                View gridView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                if (gridView != null) {
                                                                    DrawerGridBinding gridBinding = DrawerGridBinding.bind(gridView);
                                                                    viewId = IdRes.drawerSecondList;
                                                                    RecyclerView secondList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (secondList != null) {
                                                                        viewId = IdRes.drawerThirdList;
                                                                        RecyclerView thirdList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (thirdList != null) {
                                                                            viewId = IdRes.drawerFourthList;
                                                                            RecyclerView fourthList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (fourthList != null) {
                                                                                viewId = IdRes.refreshLayout;
                                                                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (refreshLayout != null) {
                                                                                    viewId = IdRes.drawerToolBar;
                                                                                    CustomToolBar toolBar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (toolBar != null) {
                                                                                        viewId = IdRes.drawerTitleText;
                                                                                        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (titleText != null) {
                                                                                            viewId = IdRes.drawerFirstView;
                                                                                            View firstView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (firstView != null) {
                                                                                                viewId = IdRes.drawerSecondView;
                                                                                                View secondView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (secondView != null) {
                                                                                                    viewId = IdRes.drawerThirdView;
                                                                                                    View thirdView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                                                    if (thirdView != null) {
                                                                                                        // drawerContent is passed twice, once as drawerRoot
                                                                                                        // and once as drawerContent, so both fields and
                                                                                                        // getRoot refer to the same view object that was
                                                                                                        // given to bind.
                                                                                                        return new DrawerMainBinding(
                                                                                                                drawerContent,
                                                                                                                appBar,
                                                                                                                firstButton,
                                                                                                                secondButton,
                                                                                                                contentLayout,
                                                                                                                headerLayout,
                                                                                                                drawerContent,
                                                                                                                headerBinding,
                                                                                                                navBinding,
                                                                                                                bodyBinding,
                                                                                                                footerBinding,
                                                                                                                leftLayout,
                                                                                                                centerLayout,
                                                                                                                rightLayout,
                                                                                                                listBinding,
                                                                                                                firstList,
                                                                                                                gridBinding,
                                                                                                                secondList,
                                                                                                                thirdList,
                                                                                                                fourthList,
                                                                                                                refreshLayout,
                                                                                                                toolBar,
                                                                                                                titleText,
                                                                                                                firstView,
                                                                                                                secondView,
                                                                                                                thirdView
                                                                                                        );
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; viewId still holds that lookup's id, and
        // getResourceName turns it into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Shorthand for inflating with no parent and without attaching, so the root gets no layout
     * parameters from a parent.
     */
    public static DrawerMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DrawerMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent, when given, only supplies layout
        // parameters and the view comes back detached; attaching happens below.
        View view = inflater.inflate(LayoutIds.drawerMain, parent, false);
        // When attachToParent is true, parent must be non-null, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after the view may already have been added, so a missing child throws while
        // the view stays attached to parent.
        return bind(view);
    }
}
