package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/chat_search_message_image_item.xml (an image or video result). */
public final class ChatSearchMessageImageItemBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView image;
    public final View viewCover;
    public final TextView tvTime;

    private ChatSearchMessageImageItemBinding(View root) {
        this.root = (FrameLayout) root;
        image = root.findViewById(R.id.image);
        viewCover = root.findViewById(R.id.viewCover);
        tvTime = root.findViewById(R.id.tvTime);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static ChatSearchMessageImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_search_message_image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChatSearchMessageImageItemBinding(root);
    }
}
