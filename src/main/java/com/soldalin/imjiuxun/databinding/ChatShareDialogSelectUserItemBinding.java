package com.soldalin.imjiuxun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/chat_share_dialog_select_user_item.xml (one recipient's avatar). */
public final class ChatShareDialogSelectUserItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView aliasImage;

    private ChatShareDialogSelectUserItemBinding(View root) {
        this.root = (FrameLayout) root;
        aliasImage = root.findViewById(R.id.aliasImage);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ChatShareDialogSelectUserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_share_dialog_select_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChatShareDialogSelectUserItemBinding(root);
    }
}
