package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.lib.view.searchview.SearchView;
import com.ch999.soldalin.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/** View binding of layout/activity_contacts_search.xml (ContactsSearchActivity). */
public final class ActivityContactsSearchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View viewStatusBar;
    public final LayoutSearch layoutSearch;
    public final LayoutHistory layoutHistory;
    public final TagFlowLayout tflHistory;
    public final RecyclerView recyclerView;

    /** The search bar: back button and search box. */
    public static final class LayoutSearch {
        public final LinearLayout root;
        public final ImageView ivBack;
        public final SearchView etSearch;

        LayoutSearch(View root) {
            this.root = (LinearLayout) root;
            this.ivBack = root.findViewById(R.id.ivBack);
            this.etSearch = root.findViewById(R.id.etSearch);
        }
    }

    /** The history title row with its clear button. */
    public static final class LayoutHistory {
        public final LinearLayout root;

        LayoutHistory(View root) {
            this.root = (LinearLayout) root;
        }
    }

    private ActivityContactsSearchBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.viewStatusBar = rootView.findViewById(R.id.viewStatusBar);
        this.layoutSearch = new LayoutSearch(rootView.findViewById(R.id.layoutSearch));
        this.layoutHistory = new LayoutHistory(rootView.findViewById(R.id.layoutHistory));
        this.tflHistory = rootView.findViewById(R.id.tflHistory);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContactsSearchBinding inflate(LayoutInflater inflater) {
        return new ActivityContactsSearchBinding(
                (LinearLayout) inflater.inflate(R.layout.activity_contacts_search, null, false));
    }
}
