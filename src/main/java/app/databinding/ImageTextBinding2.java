/*
 * Pairs an icon image view and a text view inside a LinearLayout root built from the
 * group_img_text layout. Only the three-argument inflate is offered: it inflates detached and adds
 * the root to parent when asked. bind then resolves the two children by id and throws with the
 * first absent id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;

public final class ImageTextBinding2 implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout rootView;

    public final android.widget.ImageView icon;

    public final android.widget.TextView text;


    public ImageTextBinding2(android.widget.LinearLayout rootView, android.widget.ImageView icon, android.widget.TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }


    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }


    public static ImageTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater uses parent only for layout params. Adding the view is left to the check
        // below, so the root is attached at most once.
        View root = inflater.inflate(R.layout.group_img_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTextBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            android.widget.ImageView icon = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The text field is read from the tvContent id, not from an id named text.
            id = R.id.tvContent;
            android.widget.TextView text = (android.widget.TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast to LinearLayout is unchecked, and a different root type throws
            // ClassCastException.
            return new ImageTextBinding2((android.widget.LinearLayout) rootView, icon, text);
        }
        // Reached only by a break, with id still naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
