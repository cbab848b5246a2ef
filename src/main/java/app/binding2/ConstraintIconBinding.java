/*
 * Wraps a ConstraintLayout-rooted layout holding an icon, two text views and a divider. inflate
 * reads LayoutIds.constraint_icon and passes the root to bind. bind fills the fields in lookup
 * order and throws on the first missing child.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ConstraintIconBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView iconView;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Typed as plain View, so any view type placed under bottom_divider is accepted.
     */
    public final View divider;

    public ConstraintIconBinding(
            ConstraintLayout root,
            ImageView iconView,
            TextView titleText,
            TextView subtitleText,
            View divider) {
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent supplies layout params even when not attached. With attachToParent true, a null
     * parent makes addView throw NullPointerException.
     */
    public static ConstraintIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.constraint_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintIconBinding bind(View rootView) {

        int id;
        missingId: {
            id = ViewIds.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // titleText is read from the name_text ID, subtitleText from time_text, and the
            // divider from bottom_divider.
            id = ViewIds.name_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.time_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.bottom_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Only reached once all four lookups return non-null views.
            return new ConstraintIconBinding(
                    (ConstraintLayout) rootView, iconView, titleText, subtitleText, divider);
        }
        // Example: with icon_view and name_text present but time_text absent, id stays at
        // ViewIds.time_text, and the message names that resource. bottom_divider is never checked
        // in that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
