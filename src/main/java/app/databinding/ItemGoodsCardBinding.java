/*
 * Holds typed references to the eight child views of a goods card, under a ConstraintLayout root.
 * inflate creates the layout and hands its root to bind. bind looks up each view by id in a fixed
 * order. It either builds the binding, or throws an exception naming the first id it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class ItemGoodsCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView oldPriceText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final JiujiMediumBoldTextView nameText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final JiujiMediumBoldTextView brandText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    public ItemGoodsCardBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull TextView priceText,
                                 @NonNull TextView oldPriceText,
                                 @NonNull TextView tagText,
                                 @NonNull JiujiMediumBoldTextView nameText,
                                 @NonNull TextView badgeText,
                                 @NonNull JiujiMediumBoldTextView brandText,
                                 @NonNull View topDivider,
                                 @NonNull View bottomDivider) {
        this.rootView = rootView;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.tagText = tagText;
        this.nameText = nameText;
        this.badgeText = badgeText;
        this.brandText = brandText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoodsCardBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating with the parent but with attachToParent set to false lets the layout
        // parameters be resolved against the parent without adding the view yet. The addView call
        // below attaches it only when asked. If attachToParent is true and parent is null, addView
        // throws NullPointerException.
        View root = inflater.inflate(LayoutIds.item_goods_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The same lookup rules apply whether the root came from inflate or from a caller.
        return bind(root);
    }

    @NonNull
    public static ItemGoodsCardBinding bind(@NonNull View rootView) {
        // id always holds the last id searched, so a failed lookup reports exactly that view.
        // Example: priceText is found and oldPriceText is missing. The chain ends with id set to
        // oldPriceText, tagText and the later views are never searched, and the message names
        // oldPriceText.
        int id = ViewIds.priceText;
        TextView priceText = ViewBindings.findChildViewById(rootView, id);
        if (priceText != null) {
            id = ViewIds.oldPriceText;
            TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceText != null) {
                id = ViewIds.tagText;
                TextView tagText = ViewBindings.findChildViewById(rootView, id);
                if (tagText != null) {
                    id = ViewIds.nameText;
                    // nameText and brandText are cast to the bold text view type. A plain TextView
                    // under either id would throw ClassCastException rather than the missing-view
                    // exception.
                    JiujiMediumBoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        id = ViewIds.badgeText;
                        TextView badgeText = ViewBindings.findChildViewById(rootView, id);
                        if (badgeText != null) {
                            id = ViewIds.brandText;
                            JiujiMediumBoldTextView brandText = ViewBindings.findChildViewById(rootView, id);
                            if (brandText != null) {
                                id = ViewIds.topDivider;
                                View topDivider = ViewBindings.findChildViewById(rootView, id);
                                if (topDivider != null) {
                                    id = ViewIds.bottomDivider;
                                    View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                                    if (bottomDivider != null) {
                                        // This line is reached only when all eight lookups
                                        // succeed. The root is also cast, so a root that is not a
                                        // ConstraintLayout throws ClassCastException here.
                                        return new ItemGoodsCardBinding((ConstraintLayout) rootView,
                                                priceText,
                                                oldPriceText,
                                                tagText,
                                                nameText,
                                                badgeText,
                                                brandText,
                                                topDivider,
                                                bottomDivider);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its resource name so the message identifies
        // the missing view.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
