package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/home_search_user_melta_lia_block: a benefit row: title, content, discount. */
public final class HomeSearchUserMeltaLiaBlockBinding implements ViewBinding {
    private final View root;
    public final TextView tvTitle;
    public final TextView titleText;
    public final TextView subtitleText;

    private HomeSearchUserMeltaLiaBlockBinding(View root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.block_title);
        titleText = root.findViewById(R.id.block_content);
        subtitleText = root.findViewById(R.id.block_discount);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static HomeSearchUserMeltaLiaBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_user_melta_lia_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeSearchUserMeltaLiaBlockBinding(root);
    }
}
