package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/home_search_user_info_growth_item: the member's growth value and its rise. */
public final class HomeSearchUserInfoGrowthItemBinding implements ViewBinding {
    private final View root;
    public final LinearLayout contentLayout;
    public final TextView titleView;
    public final TextView unitView;
    public final TextView subtitleView;
    public final ImageView iconView;

    private HomeSearchUserInfoGrowthItemBinding(View root) {
        this.root = root;
        contentLayout = root.findViewById(R.id.growth_content);
        titleView = root.findViewById(R.id.growth_title);
        unitView = root.findViewById(R.id.growth_unit);
        subtitleView = root.findViewById(R.id.growth_subtitle);
        iconView = root.findViewById(R.id.growth_icon);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static HomeSearchUserInfoGrowthItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_user_info_growth_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeSearchUserInfoGrowthItemBinding(root);
    }
}
