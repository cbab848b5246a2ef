/*
 * Binds the LayoutIds.iconLabel layout, a LinearLayout root with an image and an
 * AppCompatTextView, so callers can reach both without their own findViewById calls. inflate
 * attaches to parent only on request and always ends in bind. bind fails with a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

public final class IconLabelBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView iconImage;

    public final AppCompatTextView labelText;

    public IconLabelBinding(LinearLayout rootView, ImageView iconImage,
            AppCompatTextView labelText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.iconLabel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconLabelBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            // iconImage is read from the view with id ResourceIds.arrowImage, the same id
            // HeaderBarBinding uses for its arrowImage field.
            id = ResourceIds.arrowImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ResourceIds.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new IconLabelBinding((LinearLayout) rootView, iconImage, labelText);
        }
        // For example, if the image exists but ResourceIds.labelText does not, id still holds
        // ResourceIds.labelText here and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
