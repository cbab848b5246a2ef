package chatbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/item_chose_conversation.xml (one conversation of the forward screen). */
public final class ItemChoseConversationBinding implements ViewBinding {
    public final View root;
    public final ImageView ivCheck;
    public final ImageView ivAvatar;
    public final TextView tvName;

    private ItemChoseConversationBinding(View root) {
        this.root = root;
        ivCheck = root.findViewById(R.id.iv_check);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        tvName = root.findViewById(R.id.tv_name);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ItemChoseConversationBinding bind(View root) {
        return new ItemChoseConversationBinding(root);
    }
}
