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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** View binding of layout/fragment_message.xml (the messages tab). */
public final class MessageBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout topBar;
    public final TextView actionButton;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    private MessageBinding(LinearLayout root, LinearLayout topBar, TextView actionButton,
            SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.root = root;
        this.topBar = topBar;
        this.actionButton = actionButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static MessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessageBinding bind(View rootView) {
        int id;
        id = R.id.top_bar;
        LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
        if (topBar == null) return missing(rootView, id);
        id = R.id.action_button;
        TextView actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) return missing(rootView, id);
        id = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) return missing(rootView, id);
        id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) return missing(rootView, id);
        return new MessageBinding((LinearLayout) rootView, topBar, actionButton, refreshLayout, recyclerView);
    }

    private static MessageBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
