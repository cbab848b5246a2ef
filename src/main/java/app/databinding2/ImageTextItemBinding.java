/*
 * Binds a LinearLayout row holding an image and a text view. inflate creates the row without
 * attaching it and adds it to the parent only when asked. bind looks up the image and then the
 * text by id, and throws a NullPointerException naming the first id that returned null.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

public final class ImageTextItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView image;

    public final TextView text;

    public ImageTextItemBinding(LinearLayout root,
                                ImageView image,
                                TextView text) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater,
                                               ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise addView is called on it.
        View root = inflater.inflate(LayoutRes.imageTextItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If the image is absent the message names ResourceIds.image. If only the text is absent it
     * names ResourceIds.text, because id is reassigned before the second lookup.
     */
    public static ImageTextItemBinding bind(View rootView) {
        int id = ResourceIds.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ResourceIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                return new ImageTextItemBinding((LinearLayout) rootView, image, text);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
