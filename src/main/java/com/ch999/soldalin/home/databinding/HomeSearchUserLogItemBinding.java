package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/home_search_user_log_item: the member's recent actions. */
public final class HomeSearchUserLogItemBinding implements ViewBinding {
    private final View root;
    public final RecyclerView recyclerView;
    public final TextView tvMore;

    private HomeSearchUserLogItemBinding(View root) {
        this.root = root;
        recyclerView = root.findViewById(R.id.log_list);
        tvMore = root.findViewById(R.id.tvMore);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static HomeSearchUserLogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_user_log_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeSearchUserLogItemBinding(root);
    }
}
