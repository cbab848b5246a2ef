package chatbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/item_forward_user.xml (one user the forward screen offers). */
public final class ItemForwardUserBinding implements ViewBinding {
    public final View root;
    public final ImageView ivCheck;
    public final ImageView ivAvatar;
    public final TextView tvName;

    private ItemForwardUserBinding(View root) {
        this.root = root;
        ivCheck = root.findViewById(R.id.iv_check);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvName = root.findViewById(R.id.tv_name);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemForwardUserBinding bind(View root) {
        return new ItemForwardUserBinding(root);
    }
}
