/*
 * Binds the LayoutIds.priceRow layout, a ConstraintLayout root with name, price and unit text
 * views. inflate creates it without attaching, adds it to parent if asked and delegates to bind.
 * bind looks the three views up by id in turn and throws a NullPointerException naming the first
 * absent id, so a returned binding has every field set.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

public final class PriceRowBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView nameText;

    /**
     * Typed as AppCompatTextView, so the view under ResourceIds.priceText must be that class or a
     * subclass, or bind throws ClassCastException at the assignment.
     */
    public final AppCompatTextView priceText;

    public final TextView unitText;

    public PriceRowBinding(ConstraintLayout rootView, TextView nameText,
            AppCompatTextView priceText, TextView unitText) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.priceText = priceText;
        this.unitText = unitText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PriceRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.priceRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PriceRowBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = ResourceIds.rowNameText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.priceText;
            AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // unitText is read from ResourceIds.boldText. Because the local is typed TextView, any
            // TextView subclass placed under that id is accepted.
            id = ResourceIds.boldText;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            return new PriceRowBinding((ConstraintLayout) rootView, nameText, priceText, unitText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
