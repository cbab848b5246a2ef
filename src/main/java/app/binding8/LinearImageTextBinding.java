/*
 * Binds a LinearLayout layout with an ImageView and a TextView, and exposes the root twice. bind
 * casts the root, then looks up image_icon and text_caption in that order. It throws a
 * NullPointerException naming the first missing id.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class LinearImageTextBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout linearContent;

    public final ImageView image;

    public final TextView text;

    /**
     * linearContent is a separate parameter, but bind always passes the root for it.
     */
    public LinearImageTextBinding(LinearLayout rootView,
            LinearLayout linearContent, ImageView image, TextView text) {
        this.rootView = rootView;
        this.linearContent = linearContent;
        this.image = image;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearImageTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.linear_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearImageTextBinding bind(View rootView) {
        int id;
        missingId: {
            // linearContent is the root itself after a cast, so it and rootView are the same
            // object. The cast runs before any lookup, so a root of the wrong type throws
            // ClassCastException before missing children are checked.
            LinearLayout linearContent = (LinearLayout) rootView;

            id = ContactsViewIds.image_icon;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ContactsViewIds.text_caption;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new LinearImageTextBinding((LinearLayout) rootView, linearContent, image, text);
        }
        // Example: image_icon is found but text_caption is missing. id holds text_caption, and
        // that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
