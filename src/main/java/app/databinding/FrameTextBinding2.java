/*
 * View binding for a layout whose root is a FrameLayout holding one required TextView. inflate
 * builds the view tree and hands its root to bind, which looks up the text view and throws at once
 * if the layout lacks it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class FrameTextBinding2 implements ViewBinding {
    public final FrameLayout root;

    public final TextView titleText;

    public FrameTextBinding2(FrameLayout root, TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    public static FrameTextBinding2 bind(View view) {
        int id = ViewIds.w8;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            // The message ends with the resource name of the missing ID. The FrameLayout cast
            // below throws ClassCastException if the given view is of another type.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new FrameTextBinding2((FrameLayout) view, titleText);
    }

    public static FrameTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params while still returning
        // the layout's own root, which bind needs. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.a1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
