package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/home_search_user_order_item: one order of the member. */
public final class HomeSearchUserOrderItemBinding implements ViewBinding {
    private final View root;
    public final TextView brandText;
    public final TextView nameText;
    public final TextView badgeText;
    public final TextView tagText;
    public final TextView oldPriceText;
    public final View viewDivider;
    public final View viewCover;
    public final TextView tvCoverMore;

    private HomeSearchUserOrderItemBinding(View root) {
        this.root = root;
        brandText = root.findViewById(R.id.brand_text);
        nameText = root.findViewById(R.id.order_name_text);
        badgeText = root.findViewById(R.id.badge_text);
        tagText = root.findViewById(R.id.order_tag_text);
        oldPriceText = root.findViewById(R.id.old_price_text);
        viewDivider = root.findViewById(R.id.view_divider);
        viewCover = root.findViewById(R.id.view_cover);
        tvCoverMore = root.findViewById(R.id.tv_cover_more);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static HomeSearchUserOrderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_user_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeSearchUserOrderItemBinding(root);
    }
}
