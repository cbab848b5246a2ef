package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/chat_info_switch_item.xml. */
public final class ChatInfoSwitchItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView iconView;

    private ChatInfoSwitchItemBinding(LinearLayout root, TextView subtitleText, TextView titleText, ImageView iconView) {
        this.root = root;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.iconView = iconView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ChatInfoSwitchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_info_switch_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatInfoSwitchItemBinding bind(View rootView) {
        int id;
        id = R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) return missing(rootView, id);
        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) return missing(rootView, id);
        id = R.id.icon_view;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) return missing(rootView, id);
        return new ChatInfoSwitchItemBinding((LinearLayout) rootView, subtitleText, titleText, iconView);
    }

    private static ChatInfoSwitchItemBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
