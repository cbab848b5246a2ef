package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/chat_search_message_title_item.xml (a date title between results). */
public final class ChatSearchMessageTitleItemBinding implements ViewBinding {
    public final TextView root;
    public final TextView aliasText;

    private ChatSearchMessageTitleItemBinding(View root) {
        this.root = (TextView) root;
        aliasText = root.findViewById(R.id.aliasText);
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static ChatSearchMessageTitleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_search_message_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChatSearchMessageTitleItemBinding(root);
    }
}
