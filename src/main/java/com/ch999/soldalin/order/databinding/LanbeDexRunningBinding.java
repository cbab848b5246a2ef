package com.ch999.soldalin.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout lanbe_dex_running. */
public final class LanbeDexRunningBinding implements ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.widget.LinearLayout runningLayout;

    private LanbeDexRunningBinding(View rootView) {
        this.root = (android.widget.FrameLayout) rootView;
        this.runningLayout = rootView.findViewById(R.id.running_layout);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    public static LanbeDexRunningBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LanbeDexRunningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.lanbe_dex_running, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static LanbeDexRunningBinding bind(View view) {
        return new LanbeDexRunningBinding(view);
    }
}
