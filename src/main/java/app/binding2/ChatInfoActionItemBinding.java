package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.gcssloop.widget.RCImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/chat_info_action_item.xml. */
public final class ChatInfoActionItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final RCImageView ivIcon;
    public final TextView timeText;
    public final TextView tvDesc;
    public final ImageView ivArrow;

    private ChatInfoActionItemBinding(LinearLayout root, RCImageView ivIcon, TextView timeText, TextView tvDesc, ImageView ivArrow) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.timeText = timeText;
        this.tvDesc = tvDesc;
        this.ivArrow = ivArrow;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ChatInfoActionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_info_action_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatInfoActionItemBinding bind(View rootView) {
        int id;
        id = R.id.iv_icon;
        RCImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) return missing(rootView, id);
        id = R.id.time_text;
        TextView timeText = ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) return missing(rootView, id);
        id = R.id.tv_desc;
        TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvDesc == null) return missing(rootView, id);
        id = R.id.iv_arrow;
        ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivArrow == null) return missing(rootView, id);
        return new ChatInfoActionItemBinding((LinearLayout) rootView, ivIcon, timeText, tvDesc, ivArrow);
    }

    private static ChatInfoActionItemBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
