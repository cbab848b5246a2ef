/*
 * Wraps a layout with a LinearLayout root, a required TextView and a required ImageView. Both
 * inflate overloads create the tree and pass its root to bind. bind looks up the two children in
 * turn before building the binding.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resource.LayoutIds;
import resource.ViewIds;

public final class LinearIconTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final ImageView iconView;

    public LinearIconTextBinding(@NonNull LinearLayout root, @NonNull TextView labelView,
            @NonNull ImageView iconView) {
        this.root = root;
        this.labelView = labelView;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return root; }

    @NonNull
    public static LinearIconTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the returned root is detached and its layout params are
        // not taken from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearIconTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.linearIconText, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LinearIconTextBinding bind(@NonNull View view) {
        int viewId;
        missingId: {
        viewId = ViewIds.labelView;
        TextView labelView = (TextView) ViewBindings.findChildViewById(view, viewId);
        if (labelView == null) {
            break missingId;
        }
        // The field is iconView, but the id looked up is labelIcon. viewId is reassigned before
        // each lookup, so an error names whichever id was being searched.
        viewId = ViewIds.labelIcon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconView == null) {
            break missingId;
        }

        return new LinearIconTextBinding((LinearLayout) view, labelView, iconView);
        }
        // This line is reached only through a break, so viewId holds the first id that was not
        // found. For example, if both children are absent it names labelView.
        String missingResourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
