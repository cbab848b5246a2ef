package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** One recent order row of the home search: number, state tag, area and user, type. */
public final class HomeSearchRecentOrderItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView priceView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView countView;

    private HomeSearchRecentOrderItemBinding(LinearLayout rootView, TextView priceView, TextView subtitleView, TextView titleView, TextView countView) {
        this.rootView = rootView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.countView = countView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeSearchRecentOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_recent_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeSearchRecentOrderItemBinding bind(View rootView) {
        TextView priceView = ViewBindings.findChildViewById(rootView, R.id.priceView);
        TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.subtitleView);
        TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
        TextView countView = ViewBindings.findChildViewById(rootView, R.id.countView);
        if (priceView == null || subtitleView == null || titleView == null || countView == null) {
            throw new NullPointerException("Missing required view in home_search_recent_order_item");
        }
        return new HomeSearchRecentOrderItemBinding((LinearLayout) rootView, priceView, subtitleView, titleView, countView);
    }
}
