/*
 * Binds the LayoutIds.toolbarPage layout, whose FrameLayout root contains two included sub-layouts
 * along with a toolbar, an image, two containers and a title. Plain children are found by id as in
 * the other bindings. Each include is first found as a View and then handed to its own binding's
 * bind, so the page binding exposes ListHeaderBinding and PriceSummaryBinding objects rather than
 * raw views. Lookups run in field order, and the first missing id, or any exception from a nested
 * bind, stops the whole chain.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;

public final class ToolbarPageBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * Holds the nested binding returned by ListHeaderBinding.bind for the view under
     * ResourceIds.headerInclude, not that view itself.
     */
    public final ListHeaderBinding headerInclude;

    public final View dividerView;

    public final ImageView iconImage;

    public final FrameLayout leftContainer;

    public final FrameLayout rightContainer;

    public final PriceSummaryBinding footerInclude;

    public final CustomToolBar toolBar;

    public final TextView titleText;

    public ToolbarPageBinding(FrameLayout rootView, ListHeaderBinding headerInclude,
            View dividerView, ImageView iconImage, FrameLayout leftContainer,
            FrameLayout rightContainer, PriceSummaryBinding footerInclude, CustomToolBar toolBar,
            TextView titleText) {
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.footerInclude = footerInclude;
        this.toolBar = toolBar;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ToolbarPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.toolbarPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarPageBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = ResourceIds.headerInclude;
            View headerInclude = ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) {
                break missingId;
            }
            // The nested bind runs before the remaining page views are checked. If it throws,
            // dividerView and the rest are never looked up and the page binding is not built.
            ListHeaderBinding binding_headerInclude = ListHeaderBinding.bind(headerInclude);

            id = ResourceIds.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = ResourceIds.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // leftContainer is read from ResourceIds.container, while rightContainer has its own
            // id below.
            id = ResourceIds.container;
            FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = ResourceIds.rightContainer;
            FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = ResourceIds.footerInclude;
            View footerInclude = ViewBindings.findChildViewById(rootView, id);
            if (footerInclude == null) {
                break missingId;
            }
            // PriceSummaryBinding.bind treats footerInclude as its own root. It searches that
            // view's children for the summary divider, the icon and the two texts, and casts it to
            // ConstraintLayout. If any of those children is absent, it throws with that child's
            // id.
            PriceSummaryBinding binding_footerInclude = PriceSummaryBinding.bind(footerInclude);

            id = ResourceIds.toolBar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ResourceIds.pageTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ToolbarPageBinding((FrameLayout) rootView, binding_headerInclude, dividerView, iconImage, leftContainer, rightContainer, binding_footerInclude, toolBar, titleText);
        }
        // Reached only through a break in this method, so the name is always one of this page's
        // own ids, such as ResourceIds.footerInclude when the include itself is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
