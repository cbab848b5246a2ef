/*
 * Wraps a ConstraintLayout-rooted item with a rounded photo, a separator and two TextViews for a
 * caption and a footer. bind resolves the four children in order and builds the object from them.
 * The first child it cannot find makes bind throw a NullPointerException with that id's resource
 * name. The other card bindings use this class as a nested part.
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

public final class ImageCaptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull public final TextView captionText;

    @NonNull public final TextView footerText;

    @NonNull public final RCImageView photoImage;

    @NonNull public final View separator;

    /**
     * Parameter order is photo, separator, caption, footer, unlike the field order above; bind
     * passes its arguments to match this signature.
     */
    public ImageCaptionBinding(@NonNull ConstraintLayout rootView, @NonNull RCImageView photoImage,
            @NonNull View separator, @NonNull TextView captionText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.captionText = captionText;
        this.footerText = footerText;
        this.photoImage = photoImage;
        this.separator = separator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageCaptionBinding bind(@NonNull View rootView) {
        int id;
        // Ids here carry caption prefixes, such as captionPhotoImage and captionFooterText, so
        // this layout's photo and footer are found under ids different from those in other
        // layouts.
        missingId: {
            id = ViewIds.captionPhotoImage;
            RCImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = ViewIds.separator;
            // The separator is kept as a plain View, so any view type carrying this id satisfies
            // the lookup.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ViewIds.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = ViewIds.captionFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            return new ImageCaptionBinding((ConstraintLayout) rootView, photoImage, separator,
                    captionText, footerText);
        }
        // Resolving the name needs rootView's Resources, so the message depends on the same
        // context the layout was inflated with.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
