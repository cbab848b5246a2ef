package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/**
 * View binding of layout/chat_search_message_by_date.xml (finding a group's messages by day): the
 * helpers look its views up by id (back, titleView, monthLabel, recyclerView), so only the root is
 * kept here.
 */
public final class ChatSearchMessageByDateBinding implements ViewBinding {
    public final LinearLayout root;

    private ChatSearchMessageByDateBinding(View root) {
        this.root = (LinearLayout) root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ChatSearchMessageByDateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_search_message_by_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChatSearchMessageByDateBinding(root);
    }
}
