/*
 * Binds an item rooted in a RelativeLayout with a rounded photo and four TextViews for title,
 * subtitle, date and footer. bind looks up the five children in order and returns them with the
 * root once all are found. The first one missing causes a NullPointerException carrying its
 * resource name. getRoot returns the root that bind was given.
 */
package app.layout;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;

import res.ViewIds;

public final class RelativeImageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull public final TextView dateText;

    @NonNull public final TextView footerText;

    @NonNull public final RCImageView photoImage;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView titleText;

    /**
     * Four TextView parameters in a row mean only their positions separate title, subtitle, date
     * and footer; bind passes them in this same order.
     */
    public RelativeImageBinding(@NonNull RelativeLayout rootView, @NonNull RCImageView photoImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dateText,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.photoImage = photoImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeImageBinding bind(@NonNull View rootView) {
        int id;
        // Ids here use a relative prefix, except for the footer, so the photo, title, subtitle and
        // date are found under ids distinct from those of the ConstraintLayout items.
        missingId: {
            id = ViewIds.relativePhotoImage;
            RCImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = ViewIds.relativeTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.relativeSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.relativeDateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // ViewIds.footerText is shared with ImageDetailsBinding, but each search is limited to
            // its own rootView, so the two layouts do not resolve each other's footer.
            id = ViewIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast; a root of any other type throws
            // ClassCastException after all five lookups have passed.
            return new RelativeImageBinding((RelativeLayout) rootView, photoImage, titleText,
                    subtitleText, dateText, footerText);
        }
        // This point is reached only by a break, with id set to the child that was checked last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
