/*
 * Binds a ConstraintLayout layout with a required ImageView and a required TextView. inflate
 * creates the layout, adds it to parent if asked, and calls bind. bind resolves the image first
 * and then the text, and stops at the first id it cannot find.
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

public final class ConstraintImageTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView image;

    public final TextView text;

    public ConstraintImageTextBinding(ConstraintLayout rootView, ImageView image,
            TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConstraintImageTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and addView is called afterwards, which keeps root
        // pointing at the new layout. With attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(LabelLayoutRes.constraint_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintImageTextBinding bind(View rootView) {
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are missing. A layout
            // that lacks both children reports image.
            id = ContactsViewIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ContactsViewIds.text_content;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ConstraintImageTextBinding((ConstraintLayout) rootView, image, text);
        }
        // Only the break paths get here. A view that is found but has the wrong type fails
        // earlier, at its cast, and does not produce this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
