/*
 * Binds a card layout whose ConstraintLayout root holds an image, two text views and a marker
 * view. inflate creates the layout without attaching it, adds it to the parent only when asked,
 * and hands it to bind. bind looks up each child by resource id in a fixed order and builds an
 * immutable holder. If a child is not found, bind throws a NullPointerException naming the first
 * id it could not find.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

public final class CardInfoBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView image;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final View viewRedDot;

    public CardInfoBinding(ConstraintLayout root,
                           ImageView image,
                           TextView primaryText,
                           TextView secondaryText,
                           View viewRedDot) {
        this.root = root;
        this.image = image;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.viewRedDot = viewRedDot;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CardInfoBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the parent only supplies layout params here. When
        // attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        View root = inflater.inflate(LayoutRes.cardInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup, so on failure the message names the lookup that
     * returned null. For example, if the image and primary text are found but the secondary text
     * is not, the message names ResourceIds.text.
     */
    public static CardInfoBinding bind(View rootView) {
        int id = ResourceIds.image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image != null) {
            id = ResourceIds.primaryText;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText != null) {
                id = ResourceIds.text;
                TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
                if (secondaryText != null) {
                    id = ResourceIds.divider;
                    View viewRedDot = ViewBindings.findChildViewById(rootView, id);
                    if (viewRedDot != null) {
                        // The cast requires the layout root to be a ConstraintLayout; any other
                        // root type throws ClassCastException instead of the missing-view error.
                        return new CardInfoBinding((ConstraintLayout) rootView, image, primaryText, secondaryText, viewRedDot);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
