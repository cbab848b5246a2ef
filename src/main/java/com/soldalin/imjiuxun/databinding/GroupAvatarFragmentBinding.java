package com.soldalin.imjiuxun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.R;

/** View binding of layout/group_avatar_fragment.xml (a group's avatar, with its options button). */
public final class GroupAvatarFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final CustomToolBar toolbar;
    public final ImageView iconImage;

    private GroupAvatarFragmentBinding(View root) {
        this.root = (LinearLayout) root;
        toolbar = root.findViewById(R.id.toolbar);
        iconImage = root.findViewById(R.id.iconImage);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static GroupAvatarFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_avatar_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GroupAvatarFragmentBinding(root);
    }
}
