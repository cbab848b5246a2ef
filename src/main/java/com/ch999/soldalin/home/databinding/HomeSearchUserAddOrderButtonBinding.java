package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/home_search_user_add_order_button: an add-order button of the member card. */
public final class HomeSearchUserAddOrderButtonBinding implements ViewBinding {
    private final View root;
    public final TextView tvName;

    private HomeSearchUserAddOrderButtonBinding(View root) {
        this.root = root;
        tvName = root.findViewById(R.id.add_order_name);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static HomeSearchUserAddOrderButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_user_add_order_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeSearchUserAddOrderButtonBinding(root);
    }
}
