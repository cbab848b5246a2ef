/*
 * Binds a list row layout: a ConstraintLayout root with an RCImageView, an AppCompatTextView and a
 * JiujiMediumBoldTextView, all required. inflate builds the row from Layouts.list_item and passes
 * it to bind, which returns a full binding or throws naming the first missing id.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.gcssloop.widget.RCImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qf.Layouts;
import qf.ViewIds;

public final class ListItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RCImageView image;
    public final AppCompatTextView nameText;
    public final JiujiMediumBoldTextView priceText;

    public ListItemBinding(ConstraintLayout root, RCImageView image, AppCompatTextView nameText, JiujiMediumBoldTextView priceText) {
        this.root = root;
        this.image = image;
        this.nameText = nameText;
        this.priceText = priceText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run round_image, subtitle_text, price_text. For example, if only price_text is
     * missing, the first two succeed and id holds price_text when the throw runs.
     */
    public static ListItemBinding bind(View view) {
        int id;
        id = ViewIds.round_image;
        RCImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = ViewIds.subtitle_text;
            // The view with id subtitle_text becomes nameText and must be an AppCompatTextView.
            AppCompatTextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText != null) {
                id = ViewIds.price_text;
                JiujiMediumBoldTextView priceText = ViewBindings.findChildViewById(view, id);
                if (priceText != null) {
                    return new ListItemBinding((ConstraintLayout) view, image, nameText, priceText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately keeps the attach optional; parent must
        // be non-null if attachToParent is true.
        final View root = inflater.inflate(Layouts.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
