/*
 * Binds a layout with a FrameLayout root to fifteen children: a ConstraintLayout, an image, a
 * LinearLayout, two round buttons, a seek bar and nine TextViews. inflate builds the view tree
 * from LayoutIds.frameList and hands its root to bind. bind resolves every child by id in a fixed
 * nested order and either returns a full binding or throws naming the first id not found. Many
 * fields are paired with ids named after other fields, so bind is the record of which view each
 * field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;

import resources.LayoutIds;
import resources.ViewIds;

public final class FrameListBinding implements ViewBinding {
    public final FrameLayout root;

    /**
     * Filled from ViewIds.headerLayout.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Filled from ViewIds.leftImage.
     */
    public final ImageView iconImage;

    public final LinearLayout listLayout;

    public final RoundButton primaryButton;

    /**
     * Filled from ViewIds.actionButton.
     */
    public final RoundButton secondaryButton;

    public final AppCompatSeekBar seekBar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView originalPriceText;

    public final TextView discountText;

    public final TextView quantityText;

    public final TextView ratingText;

    public final TextView statusText;

    public final TextView noteText;

    /**
     * Stores the views as given, with no null checks. Only bind ensures each is non-null.
     */
    public FrameListBinding(FrameLayout root, ConstraintLayout contentLayout, ImageView iconImage, LinearLayout listLayout, RoundButton primaryButton, RoundButton secondaryButton, AppCompatSeekBar seekBar, TextView titleText, TextView subtitleText, TextView priceText,
            TextView originalPriceText, TextView discountText, TextView quantityText, TextView ratingText, TextView statusText, TextView noteText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.listLayout = listLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.quantityText = quantityText;
        this.ratingText = ratingText;
        this.statusText = statusText;
        this.noteText = noteText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout's own FrameLayout root,
     * not parent. When attachToParent is true, the view is added afterwards with addView, which
     * needs a non-null parent. addView runs before bind, so a tree missing a required child throws
     * after it has already been attached to parent.
     */
    public static FrameListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.frameList, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FrameListBinding bind(View rootView) {
        int id;
        id = ViewIds.headerLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = ViewIds.leftImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = ViewIds.listLayout;
                LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
                if (listLayout != null) {
                    id = ViewIds.primaryButton;
                    RoundButton primaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (primaryButton != null) {
                        id = ViewIds.actionButton;
                        RoundButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
                        if (secondaryButton != null) {
                            id = ViewIds.progressSeekBar;
                            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
                            if (seekBar != null) {
                                // From here the text fields read ids of other names, in order:
                                // titleText from priceText, subtitleText from originalPriceText,
                                // priceText from discountText, originalPriceText from
                                // quantityText, discountText from statusText, quantityText from
                                // noteText, ratingText from ratingText, statusText from footerText
                                // and noteText from extraText.
                                id = ViewIds.priceText;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = ViewIds.originalPriceText;
                                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                        id = ViewIds.discountText;
                                        TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                        if (priceText != null) {
                                            id = ViewIds.quantityText;
                                            TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
                                            if (originalPriceText != null) {
                                                id = ViewIds.statusText;
                                                TextView discountText = ViewBindings.findChildViewById(rootView, id);
                                                if (discountText != null) {
                                                    id = ViewIds.noteText;
                                                    TextView quantityText = ViewBindings.findChildViewById(rootView, id);
                                                    if (quantityText != null) {
                                                        id = ViewIds.ratingText;
                                                        TextView ratingText = ViewBindings.findChildViewById(rootView, id);
                                                        if (ratingText != null) {
                                                            id = ViewIds.footerText;
                                                            TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                            if (statusText != null) {
                                                                id = ViewIds.extraText;
                                                                TextView noteText = ViewBindings.findChildViewById(rootView, id);
                                                                if (noteText != null) {
                                                                    // The cast requires a FrameLayout root and throws
                                                                    // ClassCastException for any other type.
                                                                    return new FrameListBinding((FrameLayout) rootView, contentLayout, iconImage, listLayout, primaryButton, secondaryButton, seekBar, titleText, subtitleText, priceText, originalPriceText, discountText, quantityText, ratingText, statusText, noteText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every view up to seekBar is found but nothing has the priceText id, id holds
        // ViewIds.priceText. The message names that id even though the field left unfilled is
        // titleText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
