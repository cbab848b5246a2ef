/*
 * View binding for a LinearLayout holding two TextViews and an ImageView. bind resolves title,
 * subtitle and icon in that order and builds the binding only if all are present; otherwise it
 * throws, naming the first missing ID. inflate inflates the layout, attaches it if asked, and
 * binds its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class TextImageBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconImage;

    public TextImageBinding(LinearLayout root, TextView titleText, TextView subtitleText,
            ImageView iconImage) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }

    public static TextImageBinding bind(View view) {
        // The lookups are nested, so each one runs only after the previous view was found.
        int id = ViewIds.Q3;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = ViewIds.S3;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = ViewIds.t5;
                ImageView iconImage = ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    // The root cast requires a LinearLayout.
                    return new TextImageBinding((LinearLayout) view, titleText, subtitleText, iconImage);
                }
            }
        }
        // id still holds the ID of the failed lookup, for example the icon's ID when both texts
        // exist but the icon does not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static TextImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(LayoutIds.n2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
