package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

/** View binding of layout/home_search_user_diamond_tips_item: the member's diamond count. */
public final class HomeSearchUserDiamondTipsItemBinding implements ViewBinding {
    private final View root;
    public final TextView text;

    private HomeSearchUserDiamondTipsItemBinding(View root) {
        this.root = root;
        text = root.findViewById(R.id.diamond_text);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    public static HomeSearchUserDiamondTipsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_search_user_diamond_tips_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HomeSearchUserDiamondTipsItemBinding(root);
    }
}
