package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/chat_search_message_file_item.xml (a file result). */
public final class ChatSearchMessageFileItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView tagText;
    public final TextView priceText;

    private ChatSearchMessageFileItemBinding(View root) {
        this.root = (LinearLayout) root;
        iconView = root.findViewById(R.id.iconView);
        titleText = root.findViewById(R.id.titleText);
        subtitleText = root.findViewById(R.id.subtitleText);
        tagText = root.findViewById(R.id.tagText);
        priceText = root.findViewById(R.id.priceText);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ChatSearchMessageFileItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_search_message_file_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChatSearchMessageFileItemBinding(root);
    }
}
