package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/chat_search_message_text_item.xml (a text result: sender, summary, time). */
public final class ChatSearchMessageTextItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView avatarImage;
    public final TextView boldTextView;
    public final TextView textView;
    public final TextView secondaryText;

    private ChatSearchMessageTextItemBinding(View root) {
        this.root = (LinearLayout) root;
        avatarImage = root.findViewById(R.id.avatarImage);
        boldTextView = root.findViewById(R.id.boldTextView);
        textView = root.findViewById(R.id.textView);
        secondaryText = root.findViewById(R.id.secondaryText);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ChatSearchMessageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_search_message_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChatSearchMessageTextItemBinding(root);
    }
}
