/*
 * Wraps the layout referenced by LayoutIds.avatarCard in an object that holds typed references to
 * its root and four child views. inflate builds the view tree without attaching it, adds it to
 * parent only when asked, and passes the root to bind. bind looks up each child by id in a fixed
 * order. It either returns a binding whose fields are all non-null or throws, naming the first id
 * it could not find.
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

import com.gcssloop.widget.RCImageView;

public final class AvatarCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RCImageView avatarImage;

    public final ImageView badgeImage;

    public final TextView nameText;

    public final View dividerView;

    public AvatarCardBinding(ConstraintLayout rootView, RCImageView avatarImage,
            ImageView badgeImage, TextView nameText, View dividerView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.nameText = nameText;
        this.dividerView = dividerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AvatarCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the root itself, though parent still
        // supplies the layout params. Attaching is done by hand below, so inflate and bind share
        // one path. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(LayoutIds.avatarCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AvatarCardBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // Each break leaves the block with id still holding the id just tried, so the code after
        // the block knows which lookup failed. For example, if the avatar and badge views exist
        // but captionText does not, id is ResourceIds.captionText when the break fires.
        missingId: {
            id = ResourceIds.mainImage;
            RCImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = ResourceIds.badgeImage;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = ResourceIds.captionText;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ResourceIds.bottomDivider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new AvatarCardBinding((ConstraintLayout) rootView, avatarImage, badgeImage, nameText, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
