package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** One history keyword of the home search. */
public final class HomeSearchHistoryItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView subtitleView;

    private HomeSearchHistoryItemBinding(LinearLayout rootView, TextView subtitleView) {
        this.rootView = rootView;
        this.subtitleView = subtitleView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HomeSearchHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HomeSearchHistoryItemBinding bind(View rootView) {
        TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.subtitleView);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view in home_search_history_item");
        }
        return new HomeSearchHistoryItemBinding((LinearLayout) rootView, subtitleView);
    }
}
