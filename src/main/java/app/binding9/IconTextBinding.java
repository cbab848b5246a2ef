/*
 * Binds the LayoutIds.iconText layout, a ConstraintLayout root with one image and two text views.
 * inflate builds the tree detached, adds it to parent only when attachToParent is true and passes
 * the root to bind. bind looks up the three children in order. It returns a binding only when all
 * three exist, and otherwise throws with the first missing id.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

public final class IconTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public IconTextBinding(ConstraintLayout rootView, ImageView iconImage, TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static IconTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.iconText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconTextBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // The image is found by ResourceIds.mainImage, the id AvatarCardBinding also uses for
            // an RCImageView; here any ImageView qualifies.
            id = ResourceIds.mainImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.captionText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.subCaptionText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root cast runs only after all three lookups succeed, so a wrong root type
            // surfaces as ClassCastException rather than a missing-id message.
            return new IconTextBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
