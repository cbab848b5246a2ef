/*
 * Binds a detail screen layout: two images, a round action button, a toolbar, title, subtitle,
 * price and original price texts, and a divider. inflate creates the layout, and its one-argument
 * form uses no parent and no attach. It passes the layout to bind, which finds all nine children
 * in a fixed order. The first missing child ends the search, and its id is reported in the
 * exception. The fields are final and set once in the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarDetailBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final RoundButton actionButton;

    public final CustomToolBar toolbar;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView priceView;

    public final TextView originalPriceView;

    public final View divider;

    public ToolbarDetailBinding(ConstraintLayout rootView,
            ImageView imageLeft,
            ImageView imageRight,
            RoundButton actionButton,
            CustomToolBar toolbar,
            TextView titleView,
            TextView subtitleView,
            TextView priceView,
            TextView originalPriceView,
            View divider) {
        this.root = rootView;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ToolbarDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params, and attach false keeps addView
        // from being called on null.
        return inflate(inflater, null, false);
    }

    public static ToolbarDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, then adds the view by hand, so the parent's params apply
        // before bind runs.
        View root = inflater.inflate(LayoutIds.toolbarDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarDetailBinding bind(View rootView) {
        int id;
        // The search order is image, cover, button, toolbar, title, subtitle, price, original
        // price, divider. For example, if the toolbar is missing, id is toolbar when the block
        // exits and the five later views are not searched.
        missingId: {
            id = ViewIds.detailImage;
            ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageLeft != null) {
                id = ViewIds.coverImage;
                ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageRight != null) {
                    id = ViewIds.actionButton;
                    RoundButton actionButton = (RoundButton) ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = ViewIds.toolbar;
                        // The view under the toolbar id must be a CustomToolBar, or this cast
                        // throws.
                        CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            id = ViewIds.detailTitle;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (titleView != null) {
                                id = ViewIds.detailSubtitle;
                                TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (subtitleView != null) {
                                    id = ViewIds.detailPrice;
                                    TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (priceView != null) {
                                        id = ViewIds.detailOriginalPrice;
                                        TextView originalPriceView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (originalPriceView != null) {
                                            id = ViewIds.detailDivider;
                                            // The divider is kept as a plain View, so any view
                                            // type with that id is accepted.
                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                            if (divider != null) {
                                                // Reached only when all nine lookups returned
                                                // non-null views; the root must be a
                                                // ConstraintLayout.
                                                return new ToolbarDetailBinding((ConstraintLayout) rootView, imageLeft, imageRight, actionButton, toolbar, titleView, subtitleView, priceView, originalPriceView, divider);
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
        // getResourceName gives a readable name for the missing id, and it throws
        // Resources.NotFoundException for an id that is not among the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
