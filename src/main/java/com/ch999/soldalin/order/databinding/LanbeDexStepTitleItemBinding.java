package com.ch999.soldalin.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout lanbe_dex_step_title_item. */
public final class LanbeDexStepTitleItemBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvDesc;
    public final android.widget.FrameLayout flArrow;

    private LanbeDexStepTitleItemBinding(View rootView) {
        this.root = (android.widget.LinearLayout) rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvDesc = rootView.findViewById(R.id.tv_desc);
        this.flArrow = rootView.findViewById(R.id.fl_arrow);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static LanbeDexStepTitleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LanbeDexStepTitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.lanbe_dex_step_title_item, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static LanbeDexStepTitleItemBinding bind(View view) {
        return new LanbeDexStepTitleItemBinding(view);
    }
}
