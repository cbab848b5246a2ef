/*
 * View binding for a LinearLayout row holding an ImageView and a TextView. inflate creates the
 * tree and calls bind, which looks up both children in order. It either returns the filled binding
 * or throws, naming the first child it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class IconTextBinding2 implements ViewBinding {
    public final LinearLayout root;

    public final ImageView iconImage;

    public final TextView titleText;

    public IconTextBinding2(LinearLayout root, ImageView iconImage, TextView titleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public static IconTextBinding2 bind(View view) {
        int id = ViewIds.V0;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            // id is overwritten before each lookup, so after a failure it still holds the ID that
            // was missing. For example, if the icon is found but the text is absent, the message
            // names the text's ID.
            id = ViewIds.t7;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                return new IconTextBinding2((LinearLayout) view, iconImage, titleText);
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static IconTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent may be null only when attachToParent is false, since addView is called on it
        // otherwise.
        View root = inflater.inflate(LayoutIds.F, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
