/*
 * View binding for a ConstraintLayout holding a divider View and three TextViews. bind looks up
 * the divider, title, subtitle and value in that order. It returns a binding holding them with the
 * root, or throws on the first one absent. inflate builds the tree unattached, adds it to the
 * parent when asked, and binds its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ThreeTextBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final View dividerView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public ThreeTextBinding(ConstraintLayout root, View dividerView, TextView titleText,
            TextView subtitleText, TextView valueText) {
        this.root = root;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public static ThreeTextBinding bind(View view) {
        int id = ViewIds.F0;
        // The divider is fetched as a plain View, so a view of any type with this ID is accepted.
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView != null) {
            id = ViewIds.m6;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ViewIds.x6;
                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = ViewIds.t7;
                    TextView valueText = ViewBindings.findChildViewById(view, id);
                    if (valueText != null) {
                        // All four children were found; the root cast requires a ConstraintLayout.
                        return new ThreeTextBinding((ConstraintLayout) view, dividerView, titleText, subtitleText, valueText);
                    }
                }
            }
        }
        // Example: divider and title are present but the subtitle is absent. The value is never
        // searched, and the message ends with the subtitle's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // If attachToParent is true and parent is null, the call fails at addView after inflation.
        View root = inflater.inflate(LayoutIds.d0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
