package com.soldalin.imjiuxun.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding3.LottieOnlyBinding;
import com.ch999.soldalin.R;

/** View binding of layout/chat_share_dialog_fragment.xml (the share dialog's content). */
public final class ChatShareDialogFragmentBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView footerText;
    public final LinearLayout llUser;
    public final ImageView avatarImage;
    public final TextView actionText;
    public final RecyclerView recycleView;
    public final ViewSwitcher switcher;
    public final View line;
    public final FrameLayout flContent;
    public final ImageView iconImage;
    public final TextView emptyText;
    public final EditText searchInput;
    public final TextView subtitleText;
    public final LottieOnlyBinding innerBinding;

    private ChatShareDialogFragmentBinding(View root) {
        this.root = (LinearLayout) root;
        footerText = find(root, R.id.footerText);
        llUser = find(root, R.id.ll_user);
        avatarImage = find(root, R.id.avatarImage);
        actionText = find(root, R.id.actionText);
        recycleView = find(root, R.id.recycleView);
        switcher = find(root, R.id.switcher);
        line = find(root, R.id.line);
        flContent = find(root, R.id.fl_content);
        iconImage = find(root, R.id.iconImage);
        emptyText = find(root, R.id.emptyText);
        searchInput = find(root, R.id.searchInput);
        subtitleText = find(root, R.id.subtitleText);
        innerBinding = LottieOnlyBinding.bindView(find(root, R.id.header_include));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ChatShareDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_share_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChatShareDialogFragmentBinding(root);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
