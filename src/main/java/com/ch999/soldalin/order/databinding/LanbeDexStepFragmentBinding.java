package com.ch999.soldalin.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout lanbe_dex_step_fragment. */
public final class LanbeDexStepFragmentBinding implements ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.view.View viewGradient;
    public final android.widget.LinearLayout llProgress;
    public final android.widget.TextView titleView;
    public final android.widget.ProgressBar progressBar;
    public final androidx.viewpager2.widget.ViewPager2 pager;

    private LanbeDexStepFragmentBinding(View rootView) {
        this.root = (android.widget.FrameLayout) rootView;
        this.viewGradient = rootView.findViewById(R.id.view_gradient);
        this.llProgress = rootView.findViewById(R.id.ll_progress);
        this.titleView = rootView.findViewById(R.id.title_view);
        this.progressBar = rootView.findViewById(R.id.progress_bar);
        this.pager = rootView.findViewById(R.id.pager);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    public static LanbeDexStepFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LanbeDexStepFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.lanbe_dex_step_fragment, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static LanbeDexStepFragmentBinding bind(View view) {
        return new LanbeDexStepFragmentBinding(view);
    }
}
