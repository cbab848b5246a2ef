/*
 * Binds the round_image_text layout: a ConstraintLayout root with a rounded image view, a text
 * view and a subtitle. inflate creates the tree, and bind collects the three children, stopping at
 * the first missing one.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

public final class RoundImageTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * The field is typed as RCImageView. A plain ImageView under the image id therefore fails at
     * the assignment with ClassCastException, not with the missing-view error.
     */
    public final RCImageView image;
    public final TextView text;
    public final AppCompatTextView subtitle;

    public RoundImageTextBinding(
            ConstraintLayout root,
            RCImageView image,
            TextView text,
            AppCompatTextView subtitle
    ) {
        this.root = root;
        this.image = image;
        this.text = text;
        this.subtitle = subtitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static RoundImageTextBinding bind(View rootView) {
        // For a root that lacks only the subtitle, id ends at ResourceIds.subtitle when the checks
        // fall through. The message then names subtitle even though image and text were found.
        int id = ResourceIds.image;
        RCImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ResourceIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                id = ResourceIds.subtitle;
                AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    return new RoundImageTextBinding((ConstraintLayout) rootView, image, text, subtitle);
                }
            }
        }
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static RoundImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.round_image_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
