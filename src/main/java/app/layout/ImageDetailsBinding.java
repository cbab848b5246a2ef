/*
 * Binds a ConstraintLayout-rooted item with a cover image and five TextViews: title, subtitle,
 * date, status and footer. bind checks each child in order and builds the object only when all six
 * are present. Otherwise it throws a NullPointerException that names the first missing id. getRoot
 * returns the root view that bind received.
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

public final class ImageDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull public final RCImageView coverImage;

    @NonNull public final TextView dateText;

    @NonNull public final TextView footerText;

    @NonNull public final TextView statusText;

    @NonNull public final TextView subtitleText;

    @NonNull public final TextView titleText;

    /**
     * Five of the seven parameters are TextViews, so the compiler cannot catch a reordering; the
     * call in bind lists title, subtitle, date, status and footer in this order.
     */
    public ImageDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull RCImageView coverImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dateText,
            @NonNull TextView statusText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageDetailsBinding bind(@NonNull View rootView) {
        int id;
        // With six sequential checks, the reported id is the earliest absent one: a layout missing
        // both detailsDateText and footerText reports detailsDateText.
        missingId: {
            id = ViewIds.detailsCoverImage;
            RCImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = ViewIds.detailsTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.detailsSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.detailsDateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.detailsStatusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The footer uses ViewIds.footerText without the details prefix of its siblings, and
            // RelativeImageBinding looks up the same id; each lookup is limited to its own root.
            id = ViewIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The ConstraintLayout cast is checked here, after all the lookups, so a root of
            // another type fails with ClassCastException rather than with the missing-view
            // message.
            return new ImageDetailsBinding((ConstraintLayout) rootView, coverImage, titleText,
                    subtitleText, dateText, statusText, footerText);
        }
        // This point is reached only by a break from one of the six checks above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
