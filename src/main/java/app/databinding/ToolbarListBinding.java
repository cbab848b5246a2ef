/*
 * Binds a list-style screen. It holds an inner content ConstraintLayout, two images, a round
 * action button, a toolbar, and title, subtitle, price, original price and tag texts. bind looks
 * up all ten children in order and builds the binding only when none is missing. Otherwise it
 * throws with the resource name of the first missing id. inflate, including the form with no
 * parent, creates the layout and then binds it. The cover image, action button and toolbar use the
 * same ids as the detail binding above.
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

public final class ToolbarListBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout contentLayout;

    public final ImageView imageLeft;

    public final ImageView imageRight;

    public final RoundButton actionButton;

    public final CustomToolBar toolbar;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView priceView;

    public final TextView originalPriceView;

    public final TextView tagView;

    public ToolbarListBinding(ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            ImageView imageLeft,
            ImageView imageRight,
            RoundButton actionButton,
            CustomToolBar toolbar,
            TextView titleView,
            TextView subtitleView,
            TextView priceView,
            TextView originalPriceView,
            TextView tagView) {
        this.root = rootView;
        this.contentLayout = contentLayout;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.originalPriceView = originalPriceView;
        this.tagView = tagView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ToolbarListBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false means the root gets no parent layout params and addView
        // is never called.
        return inflate(inflater, null, false);
    }

    public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the view by hand afterwards. A non-null parent is
        // required when attachToParent is true.
        View root = inflater.inflate(LayoutIds.toolbarList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarListBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so a null result leaves the block with the id
        // of the first missing view. For example, a missing price means the original price and tag
        // are never searched.
        missingId: {
            id = ViewIds.contentLayout;
            // contentLayout is a child found by id, a separate view from the root even though both
            // are ConstraintLayouts.
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ViewIds.listImage;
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
                                id = ViewIds.listTitle;
                                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (titleView != null) {
                                    id = ViewIds.listSubtitle;
                                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleView != null) {
                                        id = ViewIds.listPrice;
                                        TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (priceView != null) {
                                            id = ViewIds.listOriginalPrice;
                                            TextView originalPriceView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (originalPriceView != null) {
                                                id = ViewIds.listTag;
                                                // The tag is the last lookup, so the binding is
                                                // built only after all ten views are found.
                                                TextView tagView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tagView != null) {
                                                    // The root is cast to ConstraintLayout, so a
                                                    // different root type fails here with a
                                                    // ClassCastException.
                                                    return new ToolbarListBinding((ConstraintLayout) rootView, contentLayout, imageLeft, imageRight, actionButton, toolbar, titleView, subtitleView, priceView, originalPriceView, tagView);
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
        // getResourceName turns the stored id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
