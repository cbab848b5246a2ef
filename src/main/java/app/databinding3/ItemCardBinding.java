/*
 * Binds a card layout: a ConstraintLayout root with five required children, namely an ImageView,
 * an RCImageView, two TextViews and a JiujiMediumBoldTextView. inflate creates the tree from
 * Layouts.item_card and hands it to bind, which looks up each child by id and either returns a
 * binding with all five set or throws naming the first id it could not find.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.gcssloop.widget.RCImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qf.Layouts;
import qf.ViewIds;

public final class ItemCardBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final RCImageView roundImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final JiujiMediumBoldTextView tagText;

    public ItemCardBinding(ConstraintLayout root, ImageView image, RCImageView roundImage, TextView titleText, TextView subtitleText, JiujiMediumBoldTextView tagText) {
        this.root = root;
        this.image = image;
        this.roundImage = roundImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tagText = tagText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups go image, round_image, header_text, price_text, tag_text and stop at the first miss.
     * For example, if image and round_image are found but header_text is absent, id still holds
     * header_text when the throw runs, so the message names it and the later two are never
     * searched.
     */
    public static ItemCardBinding bind(View view) {
        int id;
        id = ViewIds.image;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = ViewIds.round_image;
            RCImageView roundImage = ViewBindings.findChildViewById(view, id);
            if (roundImage != null) {
                // Field names and ids differ here: titleText comes from header_text and
                // subtitleText from price_text.
                id = ViewIds.header_text;
                TextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = ViewIds.price_text;
                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        id = ViewIds.tag_text;
                        JiujiMediumBoldTextView tagText = ViewBindings.findChildViewById(view, id);
                        if (tagText != null) {
                            // The root must itself be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new ItemCardBinding((ConstraintLayout) view, image, roundImage, titleText, subtitleText, tagText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is added to parent only when attachToParent is true, and parent must then be
        // non-null.
        final View root = inflater.inflate(Layouts.item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
