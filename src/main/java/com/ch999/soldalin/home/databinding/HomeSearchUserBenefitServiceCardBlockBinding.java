package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/home_search_user_benefit_service_card_block: a service benefit row. */
public final class HomeSearchUserBenefitServiceCardBlockBinding implements ViewBinding {
    private final View root;
    public final TextView thirdView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView sixthText;
    public final TextView fifthText;
    public final TextView fourthText;

    private HomeSearchUserBenefitServiceCardBlockBinding(View root) {
        this.root = root;
        thirdView = root.findViewById(R.id.service_name);
        firstText = root.findViewById(R.id.service_deadline);
        secondText = root.findViewById(R.id.service_discount);
        sixthText = root.findViewById(R.id.service_recycle);
        fifthText = root.findViewById(R.id.service_point);
        fourthText = root.findViewById(R.id.service_other);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static HomeSearchUserBenefitServiceCardBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_user_benefit_service_card_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeSearchUserBenefitServiceCardBlockBinding(root);
    }
}
