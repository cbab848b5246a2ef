package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding3.LottieOnlyBinding;
import com.ch999.lib.view.searchview.SearchView;
import com.ch999.soldalin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** View binding of layout/chat_search_message.xml (the group's history search: the keyword, the search types, the results). */
public final class ChatSearchMessageBinding implements ViewBinding {
    public final LinearLayout root;
    public final View header;
    public final TextView titleText;
    public final SearchView searchView;
    public final View bottomBar;
    public final TextView dateText;
    public final TextView hintText;
    public final TextView priceText;
    public final TextView countText;
    public final TextView statusText;
    public final View frame;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView list;
    public final LottieOnlyBinding toolbar;

    private ChatSearchMessageBinding(View root) {
        this.root = (LinearLayout) root;
        header = root.findViewById(R.id.header);
        titleText = root.findViewById(R.id.titleText);
        searchView = root.findViewById(R.id.searchView);
        bottomBar = root.findViewById(R.id.bottomBar);
        dateText = root.findViewById(R.id.dateText);
        hintText = root.findViewById(R.id.hintText);
        priceText = root.findViewById(R.id.priceText);
        countText = root.findViewById(R.id.countText);
        statusText = root.findViewById(R.id.statusText);
        frame = root.findViewById(R.id.frame);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        list = root.findViewById(R.id.list);
        toolbar = LottieOnlyBinding.bindView(root.findViewById(R.id.toolbar));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ChatSearchMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_search_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChatSearchMessageBinding(root);
    }
}
