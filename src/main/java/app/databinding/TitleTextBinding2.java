/*
 * Binds a ConstraintLayout with one title TextView. inflate creates the layout, optionally adds it
 * to the parent, then binds it. bind looks up the title and throws with its resource name if it is
 * absent, so callers always get a non-null titleView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleTextBinding2 implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView titleView;

    public TitleTextBinding2(ConstraintLayout rootView,
            TextView titleView) {
        this.root = rootView;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static TitleTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false and adding by hand keeps the parent's layout params. A
        // non-null parent is needed when attachToParent is true.
        View root = inflater.inflate(LayoutIds.titleText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TitleTextBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.titleLabel;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                // The root is cast to ConstraintLayout, so a layout with another root type fails
                // here.
                return new TitleTextBinding2((ConstraintLayout) rootView, titleView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
