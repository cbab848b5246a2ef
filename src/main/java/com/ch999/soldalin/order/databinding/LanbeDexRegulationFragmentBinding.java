package com.ch999.soldalin.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout lanbe_dex_regulation_fragment. */
public final class LanbeDexRegulationFragmentBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.ch999.commonUI.toolbar.CustomToolBar toolBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout llBottom;
    public final android.widget.ImageView ivCheck;
    public final android.widget.TextView tvAgreement;
    public final android.widget.TextView tvSubmit;

    private LanbeDexRegulationFragmentBinding(View rootView) {
        this.root = (android.widget.LinearLayout) rootView;
        this.toolBar = rootView.findViewById(R.id.tool_bar);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.llBottom = rootView.findViewById(R.id.ll_bottom);
        this.ivCheck = rootView.findViewById(R.id.iv_check);
        this.tvAgreement = rootView.findViewById(R.id.tv_agreement);
        this.tvSubmit = rootView.findViewById(R.id.tv_submit);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static LanbeDexRegulationFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LanbeDexRegulationFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.lanbe_dex_regulation_fragment, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static LanbeDexRegulationFragmentBinding bind(View view) {
        return new LanbeDexRegulationFragmentBinding(view);
    }
}
