package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** One scanned product row with its count controls (item_transfer_order_product). */
public final class ItemTransferOrderProductBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View ivDelete;
    public final TextView tvName;
    public final TextView tvImei;
    public final TextView textFour;
    public final View ivMinus;
    public final TextView tvCount;
    public final View ivPlus;

    private ItemTransferOrderProductBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivDelete = rootView.findViewById(R.id.iv_delete);
        tvName = rootView.findViewById(R.id.tv_name);
        tvImei = rootView.findViewById(R.id.tv_imei);
        textFour = rootView.findViewById(R.id.text_four);
        ivMinus = rootView.findViewById(R.id.iv_minus);
        tvCount = rootView.findViewById(R.id.tv_count);
        ivPlus = rootView.findViewById(R.id.iv_plus);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemTransferOrderProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_transfer_order_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTransferOrderProductBinding bind(View rootView) {
        return new ItemTransferOrderProductBinding((LinearLayout) rootView);
    }
}
