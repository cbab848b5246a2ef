package com.ch999.soldalin.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout lanbe_dex_back_dialog. */
public final class LanbeDexBackDialogBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.LinearLayout leaveLayout;
    public final android.widget.ImageView leaveCheck;
    public final android.widget.LinearLayout stayLayout;
    public final android.widget.ImageView stayCheck;

    private LanbeDexBackDialogBinding(View rootView) {
        this.root = (android.widget.LinearLayout) rootView;
        this.leaveLayout = rootView.findViewById(R.id.leave_layout);
        this.leaveCheck = rootView.findViewById(R.id.leave_check);
        this.stayLayout = rootView.findViewById(R.id.stay_layout);
        this.stayCheck = rootView.findViewById(R.id.stay_check);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static LanbeDexBackDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LanbeDexBackDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.lanbe_dex_back_dialog, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static LanbeDexBackDialogBinding bind(View view) {
        return new LanbeDexBackDialogBinding(view);
    }
}
