/*
 * View binding for an order-info layout with an icon, two RoundButtons and six text views. inflate
 * builds the layout from its resource and passes the root to bind. bind resolves the nine children
 * in a fixed order and returns them together with the root as a ConstraintLayout. Lookup stops at
 * the first missing child, and the exception names that child's resource instead of returning a
 * partial binding.
 */
package app.binding4;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import generated.LayoutIds;
import generated.ViewIds;

import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class OrderInfoBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final android.widget.ImageView imageView;
    public final RoundButton firstButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView countText;
    public final android.widget.TextView statusText;
    public final RoundButton secondButton;
    public final android.widget.TextView noteText;

    /**
     * Stores the views exactly as given. bind is the usual way to get them, since it first checks
     * that none is null.
     */
    public OrderInfoBinding(ConstraintLayout rootLayout,
                            android.widget.ImageView imageView,
                            RoundButton firstButton,
                            android.widget.TextView titleText,
                            android.widget.TextView subtitleText,
                            android.widget.TextView priceText,
                            android.widget.TextView countText,
                            android.widget.TextView statusText,
                            RoundButton secondButton,
                            android.widget.TextView noteText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.firstButton = firstButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.statusText = statusText;
        this.secondButton = secondButton;
        this.noteText = noteText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static OrderInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflated root takes layout params from parent without
        // being added yet. It is added explicitly only when attachToParent is true, which requires
        // a non-null parent.
        android.view.View root = inflater.inflate(LayoutIds.order_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OrderInfoBinding bind(android.view.View rootView) {
        int id;

        // Each step writes its id first, so when a lookup returns null the break leaves id set to
        // that view's id. The first missing view in this order is the one reported.
        missingView:
        {
            // findChildViewById searches the views below rootView; a null result means the layout
            // has no view with this id.
            id = ViewIds.image_icon;
            android.widget.ImageView imageView = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingView;
            }

            id = ViewIds.button_action;
            // button_action fills firstButton; further down, button_second fills secondButton.
            RoundButton firstButton = (RoundButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingView;
            }

            id = ViewIds.text_title;
            android.widget.TextView titleText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingView;
            }

            id = ViewIds.text_subtitle;
            android.widget.TextView subtitleText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingView;
            }

            id = ViewIds.text_price;
            android.widget.TextView priceText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingView;
            }

            id = ViewIds.text_count;
            android.widget.TextView countText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingView;
            }

            id = ViewIds.text_status;
            android.widget.TextView statusText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingView;
            }

            id = ViewIds.button_second;
            RoundButton secondButton = (RoundButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingView;
            }

            id = ViewIds.text_note;
            android.widget.TextView noteText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingView;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException after all lookups succeed.
            return new OrderInfoBinding(
                    (ConstraintLayout) rootView,
                    imageView,
                    firstButton,
                    titleText,
                    subtitleText,
                    priceText,
                    countText,
                    statusText,
                    secondButton,
                    noteText
            );
        }
        // Reached only by a break. getResourceName turns the numeric id into its resource name, so
        // the message names the view that is absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
