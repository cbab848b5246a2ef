package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/home_search_user_melta_lia: a benefit card with its rows. */
public final class HomeSearchUserMeltaLiaBinding implements ViewBinding {
    private final View root;
    public final LinearLayout contentLayout;
    public final TextView footerText;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final TextView tvMore;

    private HomeSearchUserMeltaLiaBinding(View root) {
        this.root = root;
        contentLayout = root.findViewById(R.id.benefit_content);
        footerText = root.findViewById(R.id.benefit_footer);
        titleText = root.findViewById(R.id.benefit_subtitle);
        recyclerView = root.findViewById(R.id.benefit_list);
        tvMore = root.findViewById(R.id.tvMore);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static HomeSearchUserMeltaLiaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_user_melta_lia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeSearchUserMeltaLiaBinding(root);
    }
}
