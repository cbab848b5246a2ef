/*
 * Binds a detail panel layout with a ConstraintLayout root to fourteen children: a LinearLayout,
 * one round button, eleven TextViews and one JiujiMediumBoldTextView. bind looks them up one by
 * one in a fixed order, each lookup nested inside the success of the previous one. It builds the
 * binding only when all are present; otherwise it throws naming the first missing id. Every field
 * except actionButton is filled from an id with a different name, so bind, not the field names,
 * records which view each field holds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import resources.ViewIds;

public final class DetailPanelBinding2 implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Filled from ViewIds.itemsLayout.
     */
    public final LinearLayout listLayout;

    public final RoundButton actionButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView originalPriceText;

    public final TextView discountText;

    public final TextView quantityText;

    /**
     * Filled from ViewIds.brandText and cast to JiujiMediumBoldTextView by the generic lookup. The
     * view at that id must be of that type, or bind throws ClassCastException.
     */
    public final JiujiMediumBoldTextView ratingView;

    /**
     * Filled from ViewIds.descriptionText.
     */
    public final TextView statusText;

    public final TextView noteText;

    public final TextView footerText;

    public final TextView extraText1;

    public final TextView extraText2;

    /**
     * Stores the views without null checks. Only bind guarantees they are all non-null, so direct
     * callers must supply non-null views themselves.
     */
    public DetailPanelBinding2(ConstraintLayout root, LinearLayout listLayout, RoundButton actionButton, TextView titleText, TextView subtitleText, TextView priceText, TextView originalPriceText, TextView discountText, TextView quantityText, JiujiMediumBoldTextView ratingView, TextView statusText, TextView noteText, TextView footerText, TextView extraText1,
            TextView extraText2) {
        this.root = root;
        this.listLayout = listLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.quantityText = quantityText;
        this.ratingView = ratingView;
        this.statusText = statusText;
        this.noteText = noteText;
        this.footerText = footerText;
        this.extraText1 = extraText1;
        this.extraText2 = extraText2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Example: if labelText and hintText are present but amountText is absent, the chain stops at
     * the priceText check. id then holds ViewIds.amountText, the exception names that resource,
     * and no later id is looked up.
     */
    public static DetailPanelBinding2 bind(View rootView) {
        int id;
        id = ViewIds.itemsLayout;
        LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
        if (listLayout != null) {
            id = ViewIds.actionButton;
            RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                // The fields from titleText to extraText2 take, in order, the ids labelText,
                // hintText, amountText, headlineText, summaryText, countText, brandText,
                // descriptionText, remarkText, tipText, infoText and detailText.
                id = ViewIds.labelText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.hintText;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = ViewIds.amountText;
                        TextView priceText = ViewBindings.findChildViewById(rootView, id);
                        if (priceText != null) {
                            id = ViewIds.headlineText;
                            TextView originalPriceText = ViewBindings.findChildViewById(rootView, id);
                            if (originalPriceText != null) {
                                id = ViewIds.summaryText;
                                TextView discountText = ViewBindings.findChildViewById(rootView, id);
                                if (discountText != null) {
                                    id = ViewIds.countText;
                                    TextView quantityText = ViewBindings.findChildViewById(rootView, id);
                                    if (quantityText != null) {
                                        id = ViewIds.brandText;
                                        JiujiMediumBoldTextView ratingView = ViewBindings.findChildViewById(rootView, id);
                                        if (ratingView != null) {
                                            id = ViewIds.descriptionText;
                                            TextView statusText = ViewBindings.findChildViewById(rootView, id);
                                            if (statusText != null) {
                                                id = ViewIds.remarkText;
                                                TextView noteText = ViewBindings.findChildViewById(rootView, id);
                                                if (noteText != null) {
                                                    id = ViewIds.tipText;
                                                    TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                    if (footerText != null) {
                                                        id = ViewIds.infoText;
                                                        TextView extraText1 = ViewBindings.findChildViewById(rootView, id);
                                                        if (extraText1 != null) {
                                                            id = ViewIds.detailText;
                                                            TextView extraText2 = ViewBindings.findChildViewById(rootView, id);
                                                            if (extraText2 != null) {
                                                                // The cast requires a ConstraintLayout root. Any
                                                                // other root throws ClassCastException after every
                                                                // child was found.
                                                                return new DetailPanelBinding2((ConstraintLayout) rootView, listLayout, actionButton, titleText, subtitleText, priceText, originalPriceText, discountText, quantityText, ratingView, statusText, noteText, footerText, extraText1, extraText2);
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
        // Reached only when a lookup returned null. id is the failing view's id, and
        // getResourceName turns it into the full resource name, throwing
        // Resources.NotFoundException if that id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
