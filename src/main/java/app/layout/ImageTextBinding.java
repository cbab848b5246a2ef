/*
 * Binds a ConstraintLayout-rooted panel holding a rounded photo and title and subtitle TextViews.
 * bind looks up the three children in order, and if all are present it returns them with the root.
 * Otherwise it throws a NullPointerException naming the first missing id.
 * AvatarCardWithInfoBinding builds one of these for its infoPanel.
 */
package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;

import res.ViewIds;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull public final RCImageView photoImage;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView titleText;

    /**
     * titleText comes before subtitleText both here and in bind's call, and both are TextViews, so
     * this order must stay matched.
     */
    public ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull RCImageView photoImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.photoImage = photoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        // This is the smallest lookup chain in the group, with three steps, and the order fixes
        // which id is reported first.
        missingId: {
            id = ViewIds.photoImage;
            RCImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = ViewIds.imageTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.imageSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // A nested call from AvatarCardWithInfoBinding passes its infoPanel view here, so the
            // root must be a ConstraintLayout for the cast to succeed.
            return new ImageTextBinding((ConstraintLayout) rootView, photoImage, titleText,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
