/*
 * Binds a layout with a ConstraintLayout root to three TextViews. inflate creates the tree from
 * LayoutIds.threeText, while bind works on an existing view. bind looks up the three in order and
 * throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ThreeTextBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public ThreeTextBinding(ConstraintLayout root, TextView titleText, TextView subtitleText, TextView priceText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ThreeTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so view is the layout's root. When attachToParent is
        // true, it is added to parent before bind runs, so a bind failure leaves it attached.
        View view = inflater.inflate(LayoutIds.threeText, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ThreeTextBinding bind(View rootView) {
        int id;
        // The fields take ids of other names: titleText from headlineText, subtitleText from
        // captionText and priceText from valueText.
        id = ViewIds.headlineText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.captionText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = ViewIds.valueText;
                TextView priceText = ViewBindings.findChildViewById(rootView, id);
                if (priceText != null) {
                    return new ThreeTextBinding((ConstraintLayout) rootView, titleText, subtitleText, priceText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
