package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/home_search_user_melta_lia_desc: a benefit card's closing line. */
public final class HomeSearchUserMeltaLiaDescBinding implements ViewBinding {
    private final View root;
    public final TextView secondText;
    public final TextView firstText;

    private HomeSearchUserMeltaLiaDescBinding(View root) {
        this.root = root;
        secondText = root.findViewById(R.id.desc_start);
        firstText = root.findViewById(R.id.desc_end);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static HomeSearchUserMeltaLiaDescBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_user_melta_lia_desc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeSearchUserMeltaLiaDescBinding(root);
    }
}
