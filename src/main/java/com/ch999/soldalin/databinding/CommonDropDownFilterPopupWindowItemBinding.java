package com.ch999.soldalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;
import com.ch999.soldalin.base.vew.widget.RoundButton;

/** Holds the views of R.layout.common_drop_down_filter_popup_window_item: one option button. */
public final class CommonDropDownFilterPopupWindowItemBinding implements ViewBinding {
    private final RoundButton rootView;
    public final RoundButton contentText;

    private CommonDropDownFilterPopupWindowItemBinding(RoundButton rootView) {
        this.rootView = rootView;
        this.contentText = rootView;
    }

    @Override
    public RoundButton getRoot() {
        return rootView;
    }

    public static CommonDropDownFilterPopupWindowItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_drop_down_filter_popup_window_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonDropDownFilterPopupWindowItemBinding bind(View rootView) {
        return new CommonDropDownFilterPopupWindowItemBinding((RoundButton) rootView);
    }
}
