/*
 * View binding for a layout with one text view inside a ConstraintLayout root. inflate creates the
 * layout, and bind finds the text_label child, throwing with its resource name if it is absent.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import generated.LayoutIds;
import generated.ViewIds;

public final class SingleTextBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public SingleTextBinding2(ConstraintLayout rootLayout, TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static SingleTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleTextBinding2 bind(View rootView) {
        // With only one lookup there is no labeled block; the missing-view check sits inline.
        int id = ViewIds.text_label;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when the child exists. The root must be a ConstraintLayout, or the cast
        // throws ClassCastException.
        return new SingleTextBinding2((ConstraintLayout) rootView, titleText);
    }
}
