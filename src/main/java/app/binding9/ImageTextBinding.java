/*
 * Binds a ConstraintLayout-rooted row of an image and a text view. inflate creates the image_text
 * layout and attaches it if asked, and bind resolves both children into final fields.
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

public final class ImageTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView text;

    public ImageTextBinding(ConstraintLayout root, ImageView image, TextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ImageTextBinding bind(View rootView) {
        int id = ResourceIds.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ResourceIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                // The root is cast rather than looked up, so bind accepts only a root that is a
                // ConstraintLayout or a subclass of it. Anything else throws ClassCastException,
                // and only after both children were found.
                return new ImageTextBinding((ConstraintLayout) rootView, image, text);
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.image_text, parent, false);
        // If attachToParent is true and parent is null, this throws NullPointerException after the
        // view has already been inflated.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
