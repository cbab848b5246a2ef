/*
 * Binds a ConstraintLayout-rooted layout holding an image, a second image under the rounded_image
 * ID, and name and time text views. inflate reads LayoutIds.constraint_image and hands the root to
 * bind. bind resolves the four IDs in order and throws NullPointerException naming the first that
 * is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gcssloop.widget.RCImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ConstraintImageBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView imageView;

    public final RCImageView avatarImage;

    public final TextView nameText;

    public final TextView timeText;

    public ConstraintImageBinding(
            ConstraintLayout root,
            ImageView imageView,
            RCImageView avatarImage,
            TextView nameText,
            TextView timeText) {
        this.root = root;
        this.imageView = imageView;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * If attachToParent is true, the root is added to parent before bind runs. A bind failure
     * therefore still leaves it attached.
     */
    public static ConstraintImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.constraint_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintImageBinding bind(View rootView) {

        int id;
        missingId: {
            id = ViewIds.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // avatarImage comes from the rounded_image ID. findChildViewById is generic, so the
            // assignment casts the result to the declared field type. A view of another type under
            // this ID throws ClassCastException instead of taking the missing-view path.
            id = ViewIds.rounded_image;
            RCImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // nameText and timeText are read from name_text and time_text.
            id = ViewIds.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.time_text;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            return new ConstraintImageBinding(
                    (ConstraintLayout) rootView, imageView, avatarImage, nameText, timeText);
        }
        // Example: with image_view found and rounded_image absent, id holds ViewIds.rounded_image,
        // and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
