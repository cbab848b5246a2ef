package com.ch999.soldalin.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout lanbe_dex_fragment. */
public final class LanbeDexFragmentBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.ch999.commonUI.toolbar.CustomToolBar toolbar;
    public final android.widget.LinearLayout llTime;
    public final android.widget.TextView tvTime;
    public final androidx.recyclerview.widget.RecyclerView rvStep;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final android.widget.TextView tvPre;
    public final android.widget.TextView tvNext;

    private LanbeDexFragmentBinding(View rootView) {
        this.root = (android.widget.LinearLayout) rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.llTime = rootView.findViewById(R.id.ll_time);
        this.tvTime = rootView.findViewById(R.id.tv_time);
        this.rvStep = rootView.findViewById(R.id.rv_step);
        this.viewPager = rootView.findViewById(R.id.view_pager);
        this.tvPre = rootView.findViewById(R.id.tv_pre);
        this.tvNext = rootView.findViewById(R.id.tv_next);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static LanbeDexFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LanbeDexFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.lanbe_dex_fragment, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static LanbeDexFragmentBinding bind(View view) {
        return new LanbeDexFragmentBinding(view);
    }
}
