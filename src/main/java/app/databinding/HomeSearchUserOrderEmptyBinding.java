package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/home_search_user_order_empty: a tab still loading, or with nothing in it. */
public final class HomeSearchUserOrderEmptyBinding implements ViewBinding {
    private final View root;
    public final TextView tvLoading;
    public final TextView emptyView;

    private HomeSearchUserOrderEmptyBinding(View root) {
        this.root = root;
        tvLoading = root.findViewById(R.id.tv_loading);
        emptyView = root.findViewById(R.id.empty_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static HomeSearchUserOrderEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_user_order_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeSearchUserOrderEmptyBinding(root);
    }
}
