/*
 * Wraps a small layout whose ConstraintLayout root contains a FrameLayout, an ImageView, a
 * TextView and a divider View, and exposes them as final fields. Only the three-argument inflate
 * is offered, so callers always name the parent and the attach flag. bind does the lookups in that
 * order and throws a NullPointerException naming the first id not found.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.LayoutIds;
import resources.ViewIds;

public final class IconFrameBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout iconFrame;
    public final ImageView icon;
    public final TextView label;
    public final View divider;

    public IconFrameBinding(ConstraintLayout root, FrameLayout iconFrame, ImageView icon,
                             TextView label, View divider) {
        this.root = root;
        this.iconFrame = iconFrame;
        this.icon = icon;
        this.label = label;
        this.divider = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static IconFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root gets layout params. Attaching, if asked, happens
        // below, and a true flag requires a non-null parent.
        View view = inflater.inflate(LayoutIds.iconFrame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static IconFrameBinding bind(View view) {
        // id follows each lookup: with iconFrame and icon found but label missing, the message
        // names ViewIds.label.
        int id = ViewIds.iconFrame;
        FrameLayout iconFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (iconFrame != null) {
            id = ViewIds.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = ViewIds.label;
                TextView label = (TextView) ViewBindings.findChildViewById(view, id);
                if (label != null) {
                    // The divider is found by ViewIds.iconDivider and kept as a plain View, so its
                    // widget class is not constrained.
                    id = ViewIds.iconDivider;
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        // The root cast runs last, so a non-ConstraintLayout root surfaces as a
                        // ClassCastException only once all four children exist.
                        return new IconFrameBinding((ConstraintLayout) view, iconFrame, icon, label, divider);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
