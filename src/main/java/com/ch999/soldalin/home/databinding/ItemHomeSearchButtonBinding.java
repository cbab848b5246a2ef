package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/item_home_search_button: a second-level add-order button. */
public final class ItemHomeSearchButtonBinding implements ViewBinding {
    private final View root;
    public final TextView title;

    private ItemHomeSearchButtonBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.button_title);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static ItemHomeSearchButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_home_search_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemHomeSearchButtonBinding(root);
    }
}
