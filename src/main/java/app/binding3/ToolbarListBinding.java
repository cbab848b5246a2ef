/*
 * Binds the toolbar-list layout: a LinearLayout root with an icon, a content layout, two lists and
 * a toolbar. bind looks up the five children in a fixed nested order and throws a
 * NullPointerException naming the first missing id. The inflate overloads inflate
 * LayoutIds.toolbarList before calling bind.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;

import res.IdRes;
import res.LayoutIds;

/**
 * 工具栏列表
 */
public final class ToolbarListBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout root;

    public final ImageView iconView;
    public final LinearLayout contentLayout;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    /**
     * The toolbar is found under IdRes.toolbarListToolBar, not the IdRes.toolBar id SearchBinding
     * and SearchListBinding use.
     */
    public final CustomToolBar toolBar;

    public ToolbarListBinding(
            LinearLayout root,
            ImageView iconView,
            LinearLayout contentLayout,
            RecyclerView firstList,
            RecyclerView secondList,
            CustomToolBar toolBar
    ) {
        this.root = root;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.toolBar = toolBar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Order is iconView, contentLayout, firstList, secondList, toolBar. viewId tracks the current
     * lookup, so a missing second list while the first exists yields a message naming
     * IdRes.toolbarSecondList.
     */
    public static ToolbarListBinding bind(View rootView) {
        int viewId = IdRes.iconView;
        ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (iconView != null) {
            viewId = IdRes.contentLayout;
            LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (contentLayout != null) {
                viewId = IdRes.toolbarFirstList;
                RecyclerView firstList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (firstList != null) {
                    viewId = IdRes.toolbarSecondList;
                    RecyclerView secondList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                    if (secondList != null) {
                        viewId = IdRes.toolbarListToolBar;
                        CustomToolBar toolBar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                        if (toolBar != null) {
                            // The root is cast to LinearLayout only once every child is found.
                            return new ToolbarListBinding(
                                    (LinearLayout) rootView,
                                    iconView,
                                    contentLayout,
                                    firstList,
                                    secondList,
                                    toolBar
                            );
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup, with viewId still set to that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    /**
     * Inflates detached, with no parent.
     */
    public static ToolbarListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so parent only contributes layout parameters, then adds the
     * view itself when attachToParent is true; parent must be non-null then.
     */
    public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.toolbarList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
