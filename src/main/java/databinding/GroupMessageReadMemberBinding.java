package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/group_message_read_member.xml. */
public final class GroupMessageReadMemberBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView tvRemind;

    private GroupMessageReadMemberBinding(LinearLayout root, RecyclerView recyclerView, TextView tvRemind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.tvRemind = tvRemind;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static GroupMessageReadMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_message_read_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupMessageReadMemberBinding bind(View rootView) {
        int id;
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) return missing(rootView, id);
        id = R.id.tv_remind;
        TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
        if (tvRemind == null) return missing(rootView, id);
        return new GroupMessageReadMemberBinding((LinearLayout) rootView, recyclerView, tvRemind);
    }

    private static GroupMessageReadMemberBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
