package com.ch999.soldalin.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout lanbe_dex_step_option_fragment. */
public final class LanbeDexStepOptionFragmentBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView priceText;
    public final android.widget.TextView subtitleText;
    public final android.widget.ImageView ivQuestion;
    public final android.widget.TextView tvRemark;
    public final android.widget.EditText etAnswer;
    public final androidx.recyclerview.widget.RecyclerView rvChoice;
    public final android.widget.FrameLayout flService;
    public final androidx.recyclerview.widget.RecyclerView rvService;
    public final android.widget.TextView tvAddProduct;
    public final androidx.recyclerview.widget.RecyclerView rvProduct;

    private LanbeDexStepOptionFragmentBinding(View rootView) {
        this.root = (android.widget.LinearLayout) rootView;
        this.priceText = rootView.findViewById(R.id.price_text);
        this.subtitleText = rootView.findViewById(R.id.subtitle_text);
        this.ivQuestion = rootView.findViewById(R.id.iv_question);
        this.tvRemark = rootView.findViewById(R.id.tv_remark);
        this.etAnswer = rootView.findViewById(R.id.et_answer);
        this.rvChoice = rootView.findViewById(R.id.rv_choice);
        this.flService = rootView.findViewById(R.id.fl_service);
        this.rvService = rootView.findViewById(R.id.rv_service);
        this.tvAddProduct = rootView.findViewById(R.id.tv_add_product);
        this.rvProduct = rootView.findViewById(R.id.rv_product);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static LanbeDexStepOptionFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LanbeDexStepOptionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.lanbe_dex_step_option_fragment, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static LanbeDexStepOptionFragmentBinding bind(View view) {
        return new LanbeDexStepOptionFragmentBinding(view);
    }
}
