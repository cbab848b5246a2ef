package chatbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.lib.view.searchview.SearchView;
import com.ch999.soldalin.R;

/** View binding of layout/activity_im_chose_conversation.xml (the old forward screen). */
public final class ActivityImChoseConversationBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final TextView tvMultiSelect;
    public final HorizontalScrollView selectedContainer;
    public final LinearLayout llSelectedAvatars;
    public final SearchView searchView;
    public final TextView tvChooseContact;
    public final RecyclerView rvForwardUsers;
    public final RecyclerView rvConversations;

    private ActivityImChoseConversationBinding(View root) {
        this.root = (LinearLayout) root;
        ivBack = root.findViewById(R.id.iv_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tvMultiSelect = root.findViewById(R.id.tv_multi_select);
        selectedContainer = root.findViewById(R.id.selected_container);
        llSelectedAvatars = root.findViewById(R.id.ll_selected_avatars);
        searchView = root.findViewById(R.id.search_view);
        tvChooseContact = root.findViewById(R.id.tv_choose_contact);
        rvForwardUsers = root.findViewById(R.id.rv_forward_users);
        rvConversations = root.findViewById(R.id.rv_conversations);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityImChoseConversationBinding inflate(LayoutInflater inflater) {
        return new ActivityImChoseConversationBinding(inflater.inflate(R.layout.activity_im_chose_conversation, null, false));
    }
}
