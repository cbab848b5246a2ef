package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/chat_info_list.xml. */
public final class ChatInfoListBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;

    private ChatInfoListBinding(FrameLayout root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ChatInfoListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_info_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatInfoListBinding bind(View rootView) {
        int id;
        return new ChatInfoListBinding((FrameLayout) rootView);
    }

    private static ChatInfoListBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
