package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.lib.view.searchview.SearchView;
import com.ch999.soldalin.R;

/** View binding of layout/group_select_member_to_mention.xml (the group members to mention in a chat). */
public final class GroupSelectMemberToMentionBinding implements ViewBinding {
    public final LinearLayout content;
    public final ImageView ivClose;
    public final TextView tvAction;
    public final TextView tvCancel;
    public final SearchView searchView;
    public final RecyclerView list;
    public final View llSelected;
    public final RecyclerView recyclerView;
    public final TextView priceText;

    private GroupSelectMemberToMentionBinding(View root) {
        content = (LinearLayout) root;
        ivClose = root.findViewById(R.id.iv_close);
        tvAction = root.findViewById(R.id.tv_action);
        tvCancel = root.findViewById(R.id.tv_cancel);
        searchView = root.findViewById(R.id.searchView);
        list = root.findViewById(R.id.list);
        llSelected = root.findViewById(R.id.llSelected);
        recyclerView = root.findViewById(R.id.recyclerView);
        priceText = root.findViewById(R.id.priceText);
    }

    @Override
    public LinearLayout getRoot() {
        return content;
    }

    public static GroupSelectMemberToMentionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_select_member_to_mention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GroupSelectMemberToMentionBinding(root);
    }
}
