package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/home_search_user_benefit_title: the member's benefits title, points and coupons. */
public final class HomeSearchUserBenefitTitleBinding implements ViewBinding {
    private final View root;
    public final TextView titleView;
    public final TextView tvMore;
    public final ConstraintTextBinding itemPoint;
    public final ConstraintTextBinding itemCoupon;

    private HomeSearchUserBenefitTitleBinding(View root) {
        this.root = root;
        titleView = root.findViewById(R.id.benefit_title);
        tvMore = root.findViewById(R.id.tvMore);
        itemPoint = ConstraintTextBinding.bind(root.findViewById(R.id.item_point));
        itemCoupon = ConstraintTextBinding.bind(root.findViewById(R.id.item_coupon));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static HomeSearchUserBenefitTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_user_benefit_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeSearchUserBenefitTitleBinding(root);
    }
}
