/*
 * View binding for a ConstraintLayout holding one ImageView and two TextViews. bind resolves icon,
 * title and subtitle in that order and builds the binding only when all three exist. inflate
 * creates the layout unattached, attaches it by hand when asked, and binds its root.
 */
package app.databinding;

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

public final class ImageTwoTextBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public ImageTwoTextBinding(ConstraintLayout root, ImageView iconImage, TextView titleText,
            TextView subtitleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ImageTwoTextBinding bind(View view) {
        int id = ViewIds.b2;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            // id is reassigned before each lookup so that the exception can name whichever view
            // was missing.
            id = ViewIds.w8;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ViewIds.n9;
                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    // The root cast requires the bound view to be a ConstraintLayout.
                    return new ImageTwoTextBinding((ConstraintLayout) view, iconImage, titleText, subtitleText);
                }
            }
        }
        // If the title is missing, the subtitle is never looked up and id names the title in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ImageTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // When attachToParent is true with a null parent, the call fails at addView after
        // inflation.
        View root = inflater.inflate(LayoutIds.Z0, parent, false);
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
