/*
 * Binds a cart item layout with a ConstraintLayout root to twenty-one typed child views: two inner
 * ConstraintLayouts, two images, three round buttons, a seek bar, twelve TextViews and one
 * JiujiMediumBoldTextView. bind resolves every child by id in a fixed order and nests one null
 * check per lookup. The constructor is reached only when all twenty-one were found. When a lookup
 * fails, the id variable still holds that view's id, and the method throws with its resource name
 * instead of returning a partial binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import resources.ViewIds;

/**
 * Every field is public and final and is set once by the constructor. A binding is therefore a
 * fixed snapshot of the views found at bind time, and its fields do not follow later changes to
 * the view tree.
 */
public final class CartItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout contentLayout;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final RoundButton primaryButton;

    public final RoundButton secondaryButton;

    /**
     * Filled from ViewIds.actionButton rather than an id named after the field. The pairing lives
     * only in bind, so renaming either side means updating that lookup.
     */
    public final RoundButton tertiaryButton;

    public final AppCompatSeekBar progressSeekBar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView originalPriceText;

    public final TextView discountText;

    public final TextView quantityText;

    public final TextView statusText;

    /**
     * The only child typed as JiujiMediumBoldTextView. The generic lookup in bind casts to this
     * type, so the view at ViewIds.brandText must be one, or bind throws ClassCastException.
     */
    public final JiujiMediumBoldTextView brandText;

    public final TextView descriptionText;

    public final TextView noteText;

    public final TextView footerText;

    /**
     * Filled from ViewIds.extraText.
     */
    public final TextView extraText1;

    /**
     * Filled from ViewIds.additionalText, the last id that bind checks.
     */
    public final TextView extraText2;

    /**
     * Stores each argument as given, with no null checks. bind calls this only after every view
     * was found, so code that constructs a binding directly must pass non-null views itself to
     * keep that guarantee.
     */
    public CartItemBinding(ConstraintLayout root, ConstraintLayout headerLayout, ConstraintLayout contentLayout, ImageView leftImage, ImageView rightImage, RoundButton primaryButton, RoundButton secondaryButton, RoundButton tertiaryButton, AppCompatSeekBar progressSeekBar, TextView titleText, TextView subtitleText, TextView priceText, TextView originalPriceText, TextView discountText, TextView quantityText, TextView statusText, JiujiMediumBoldTextView brandText, TextView descriptionText, TextView noteText, TextView footerText,
            TextView extraText1, TextView extraText2) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.progressSeekBar = progressSeekBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.quantityText = quantityText;
        this.statusText = statusText;
        this.brandText = brandText;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.extraText1 = extraText1;
        this.extraText2 = extraText2;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout. The value is the same object that
     * bind received as rootView and cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Runs twenty-one lookups. Each sits inside the success branch of the one before, so the first
     * missing view ends the walk and later ids are never queried. The root itself is not looked up
     * by id; the cast at the end takes it whole.
     */
    public static CartItemBinding bind(View rootView) {
        // id is declared outside the nested chain so the throw after it can report the id assigned
        // last. On any failed path, that is the id whose lookup returned null.
        int id;
        id = ViewIds.headerLayout;
        ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ViewIds.leftImage;
                ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
                if (leftImage != null) {
                    id = ViewIds.rightImage;
                    ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
                    if (rightImage != null) {
                        id = ViewIds.primaryButton;
                        RoundButton primaryButton = ViewBindings.findChildViewById(rootView, id);
                        if (primaryButton != null) {
                            id = ViewIds.secondaryButton;
                            RoundButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
                            if (secondaryButton != null) {
                                // tertiaryButton is looked up with the actionButton id, not a
                                // tertiary one.
                                id = ViewIds.actionButton;
                                RoundButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
                                if (tertiaryButton != null) {
                                    id = ViewIds.progressSeekBar;
                                    AppCompatSeekBar progressSeekBar = ViewBindings.findChildViewById(rootView, id);
                                    if (progressSeekBar != null) {
                                        id = ViewIds.titleText;
                                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = ViewIds.subtitleText;
                                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                            if (subtitleText != null) {
                                                id = ViewIds.priceText;
                                                TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                                if (priceText != null) {
                                                    id = ViewIds.originalPriceText;
                                                    TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
                                                    if (originalPriceText != null) {
                                                        id = ViewIds.discountText;
                                                        TextView discountText = ViewBindings.findChildViewById(rootView, id);
                                                        if (discountText != null) {
                                                            id = ViewIds.quantityText;
                                                            TextView quantityText = ViewBindings.findChildViewById(rootView, id);
                                                            if (quantityText != null) {
                                                                id = ViewIds.statusText;
                                                                TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                                                if (statusText != null) {
                                                                    id = ViewIds.brandText;
                                                                    JiujiMediumBoldTextView brandText = ViewBindings.findChildViewById(rootView, id);
                                                                    if (brandText != null) {
                                                                        id = ViewIds.descriptionText;
                                                                        TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (descriptionText != null) {
                                                                            id = ViewIds.noteText;
                                                                            TextView noteText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (noteText != null) {
                                                                                id = ViewIds.footerText;
                                                                                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (footerText != null) {
                                                                                    // The two extra text fields use the extraText and
                                                                                    // additionalText ids, in that order.
                                                                                    id = ViewIds.extraText;
                                                                                    TextView extraText1 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (extraText1 != null) {
                                                                                        id = ViewIds.additionalText;
                                                                                        TextView extraText2 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (extraText2 != null) {
                                                                                            // The cast assumes the layout's root is a
                                                                                            // ConstraintLayout. Any other root throws
                                                                                            // ClassCastException here even though all twenty-one
                                                                                            // children were found.
                                                                                            return new CartItemBinding((ConstraintLayout) rootView, headerLayout, contentLayout, leftImage, rightImage, primaryButton, secondaryButton, tertiaryButton, progressSeekBar, titleText, subtitleText, priceText, originalPriceText, discountText, quantityText, statusText, brandText, descriptionText, noteText, footerText,
                                                                                                    extraText1, extraText2);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup. Example: if headerLayout through rightImage are
        // found but primaryButton is not, id still equals ViewIds.primaryButton, and the message
        // ends with that id's full resource name. getResourceName itself throws
        // Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing NullPointerException, an unchecked exception, means callers need no throws
        // clause. A layout that lacks a required view fails at bind time, not on first use of a
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
