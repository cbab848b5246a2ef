/*
 * Binds a LinearLayout row holding a divider, a label, a price and an old price, with both prices
 * in the bold text view type. inflate uses the detail_info_row layout resource. bind then checks
 * all four children in order and fails on the first one missing, reporting its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PriceRowBinding implements ViewBinding {
    public final LinearLayout root;

    public final View dividerView;

    public final TextView labelView;

    public final JiujiMediumBoldTextView priceView;

    public final JiujiMediumBoldTextView oldPriceView;

    public PriceRowBinding(LinearLayout rootView,
            View dividerView,
            TextView labelView,
            JiujiMediumBoldTextView priceView,
            JiujiMediumBoldTextView oldPriceView) {
        this.root = rootView;
        this.dividerView = dividerView;
        this.labelView = labelView;
        this.priceView = priceView;
        this.oldPriceView = oldPriceView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static PriceRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, then adds the view by hand so the parent's layout params
        // still apply. A null parent together with attachToParent true would throw at addView.
        View root = inflater.inflate(com.ch999.soldalin.R.layout.detail_info_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PriceRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.rowDivider;
            // The divider is kept as a plain View, so any view type with that id is accepted.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView != null) {
                id = ViewIds.rowLabel;
                TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (labelView != null) {
                    id = ViewIds.rowPrice;
                    JiujiMediumBoldTextView priceView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                    if (priceView != null) {
                        // Reached only when divider, label and price were all found. id now names
                        // the old price in case it is missing.
                        id = ViewIds.rowOldPrice;
                        JiujiMediumBoldTextView oldPriceView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                        if (oldPriceView != null) {
                            return new PriceRowBinding((LinearLayout) rootView, dividerView, labelView, priceView, oldPriceView);
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into a readable name for the message; it throws
        // Resources.NotFoundException if the id is not among the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
