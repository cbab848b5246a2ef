/*
 * Binds a FrameLayout layout with a TextView and a DrawableTextView. inflate builds the layout and
 * delegates to bind. bind finds text_content and then drawable_text, and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.js.custom.widget.DrawableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class FrameDrawableTextBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final DrawableTextView drawableText;

    public final TextView text;

    /**
     * The constructor takes text before drawableText, the reverse of the field order. bind passes
     * them in this order.
     */
    public FrameDrawableTextBinding(FrameLayout rootView,
            TextView text, DrawableTextView drawableText) {
        this.rootView = rootView;
        this.drawableText = drawableText;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameDrawableTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.frame_drawable_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameDrawableTextBinding bind(View rootView) {
        int id;
        missingId: {
            // If both views are missing, only text_content is reported, because the search stops
            // at the first failure.
            id = ContactsViewIds.text_content;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = ContactsViewIds.drawable_text;
            DrawableTextView drawableText = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
            if (drawableText == null) {
                break missingId;
            }

            return new FrameDrawableTextBinding((FrameLayout) rootView, text, drawableText);
        }
        // getResourceName turns the numeric id into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
