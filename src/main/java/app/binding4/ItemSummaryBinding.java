/*
 * Gives typed access to a summary layout whose ConstraintLayout root holds seven TextViews. There
 * is no inflate method, so callers pass an already inflated view to bind. bind resolves the
 * children by ID in a fixed order and either returns a binding of final references or throws with
 * the resource name of the first missing ID.
 */
package app.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSummaryBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView dateText;
    public final TextView priceText;
    public final TextView quantityText;
    public final TextView remarkText;

    /**
     * The constructor stores references as given without checking them; only bind checks each one
     * for null.
     */
    public ItemSummaryBinding(ConstraintLayout rootView, TextView nameText, TextView phoneText, TextView addressText, TextView dateText, TextView priceText, TextView quantityText, TextView remarkText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.quantityText = quantityText;
        this.remarkText = remarkText;
    }

    /**
     * Lookups are nested, so each runs only after the last succeeded. viewId is set before each
     * one and so names the failing ID when the chain stops.
     */
    public static ItemSummaryBinding bind(View rootView) {
        int viewId = ViewIds.nameText;
        TextView nameText = ViewBindings.findChildViewById(rootView, viewId);
        if (nameText != null) {
            viewId = ViewIds.phoneText;
            TextView phoneText = ViewBindings.findChildViewById(rootView, viewId);
            if (phoneText != null) {
                viewId = ViewIds.addressText;
                TextView addressText = ViewBindings.findChildViewById(rootView, viewId);
                if (addressText != null) {
                    viewId = ViewIds.dateText;
                    TextView dateText = ViewBindings.findChildViewById(rootView, viewId);
                    if (dateText != null) {
                        // priceText takes the view registered under ViewIds.amountText.
                        viewId = ViewIds.amountText;
                        TextView priceText = ViewBindings.findChildViewById(rootView, viewId);
                        if (priceText != null) {
                            viewId = ViewIds.quantityText;
                            TextView quantityText = ViewBindings.findChildViewById(rootView, viewId);
                            if (quantityText != null) {
                                viewId = ViewIds.remarkText;
                                TextView remarkText = ViewBindings.findChildViewById(rootView, viewId);
                                if (remarkText != null) {
                                    // The passed root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    return new ItemSummaryBinding((ConstraintLayout) rootView,
                                        nameText,
                                        phoneText,
                                        addressText,
                                        dateText,
                                        priceText,
                                        quantityText,
                                        remarkText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with nameText and phoneText present but addressText absent, viewId is
        // ViewIds.addressText when the exception is built.
        String name = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root passed to bind, already cast to ConstraintLayout.
        return rootView;
    }
}
