/*
 * Binds a product info ConstraintLayout holding a divider, title, subtitle, bold price and count.
 * bind collects the five children in order and builds the binding only when all are present.
 * Otherwise it throws, naming the first missing id. inflate inflates the layout, optionally
 * attaches it, then binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductInfoBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final View divider;

    public final TextView titleView;

    public final TextView subtitleView;

    public final JiujiMediumBoldTextView priceView;

    public final TextView countView;

    public ProductInfoBinding(ConstraintLayout rootView,
            View divider,
            TextView titleView,
            TextView subtitleView,
            JiujiMediumBoldTextView priceView,
            TextView countView) {
        this.root = rootView;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.countView = countView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ProductInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets false and addView is called by hand, keeping the parent's layout
        // params. The parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.productInfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductInfoBinding bind(View rootView) {
        int id;
        // If the subtitle is missing, id holds infoSubtitle when control leaves the block, and the
        // price and count are never searched.
        missingId: {
            id = ViewIds.infoDivider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView != null) {
                id = ViewIds.infoTitle;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = ViewIds.infoSubtitle;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleView != null) {
                        id = ViewIds.boldTitle;
                        // The price view uses the boldTitle id; within this root it must be a
                        // JiujiMediumBoldTextView.
                        JiujiMediumBoldTextView priceView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
                        if (priceView != null) {
                            id = ViewIds.infoCount;
                            TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (countView != null) {
                                // The root is cast to ConstraintLayout, so a different root type
                                // fails here.
                                return new ProductInfoBinding((ConstraintLayout) rootView, dividerView, titleView, subtitleView, priceView, countView);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
