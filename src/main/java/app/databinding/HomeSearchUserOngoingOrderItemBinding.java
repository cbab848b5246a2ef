package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/home_search_user_ongoing_order_item: the member's orders in progress. */
public final class HomeSearchUserOngoingOrderItemBinding implements ViewBinding {
    private final View root;
    public final TextView label;

    private HomeSearchUserOngoingOrderItemBinding(View root) {
        this.root = root;
        label = root.findViewById(R.id.ongoing_label);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static HomeSearchUserOngoingOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_user_ongoing_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeSearchUserOngoingOrderItemBinding(root);
    }
}
