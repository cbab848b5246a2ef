/*
 * Binds a ConstraintLayout layout with two ImageViews and one TextView. inflate builds the layout
 * and optionally attaches it, then delegates to bind. bind fetches image_first, image_second and
 * images_text in that order and returns the binding only when all three exist. A missing one ends
 * the lookups and raises a NullPointerException that names its id.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class ConstraintImagesTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final TextView text;

    public ConstraintImagesTextBinding(ConstraintLayout rootView,
            ImageView imageFirst, ImageView imageSecond,
            TextView text) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConstraintImagesTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.constraint_images_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintImagesTextBinding bind(View rootView) {
        int id;
        missingId: {
            // Each step overwrites id before its search, so the shared failure path after the
            // block knows which view was absent.
            id = ContactsViewIds.image_first;
            ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = ContactsViewIds.image_second;
            ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = ContactsViewIds.images_text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // This cast requires the top view of the layout to be a ConstraintLayout. Any other
            // root type throws ClassCastException here, even though every child was found.
            return new ConstraintImagesTextBinding((ConstraintLayout) rootView, imageFirst,
                    imageSecond, text);
        }
        // Example: both images are present but images_text is missing. The third break leaves id
        // equal to images_text, and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
