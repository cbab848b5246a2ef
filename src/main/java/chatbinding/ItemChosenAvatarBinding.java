package chatbinding;

import android.view.View;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/item_chosen_avatar.xml (one chosen target in the send dialog). */
public final class ItemChosenAvatarBinding implements ViewBinding {
    public final View root;
    public final ImageView ivAvatar;

    private ItemChosenAvatarBinding(View root) {
        this.root = root;
        ivAvatar = root.findViewById(R.id.iv_avatar);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemChosenAvatarBinding bind(View root) {
        return new ItemChosenAvatarBinding(root);
    }
}
