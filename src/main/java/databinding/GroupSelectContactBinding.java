package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding3.LottieOnlyBinding;
import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.searchview.SearchView;
import com.ch999.soldalin.R;

/** View binding of layout/group_select_contact.xml (the IM contact picker). */
public final class GroupSelectContactBinding implements ViewBinding {
    public final LinearLayout root;
    public final CustomToolBar toolBar;
    public final SearchView searchView;
    public final RecyclerView rvSelected;
    public final FrameLayout flContact;
    public final TextView subtitleText;
    public final TextView boldText;
    public final TextView tvRecent;
    public final RecyclerView recyclerView;
    public final LottieOnlyBinding headerInclude;

    private GroupSelectContactBinding(LinearLayout root, CustomToolBar toolBar, SearchView searchView,
            RecyclerView rvSelected, FrameLayout flContact, TextView subtitleText, TextView boldText,
            TextView tvRecent, RecyclerView recyclerView, LottieOnlyBinding headerInclude) {
        this.root = root;
        this.toolBar = toolBar;
        this.searchView = searchView;
        this.rvSelected = rvSelected;
        this.flContact = flContact;
        this.subtitleText = subtitleText;
        this.boldText = boldText;
        this.tvRecent = tvRecent;
        this.recyclerView = recyclerView;
        this.headerInclude = headerInclude;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static GroupSelectContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.group_select_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GroupSelectContactBinding bind(View rootView) {
        View header = ViewBindings.findChildViewById(rootView, R.id.header_include);
        return new GroupSelectContactBinding((LinearLayout) rootView,
                find(rootView, R.id.toolbar), find(rootView, R.id.search_view), find(rootView, R.id.rv_selected),
                find(rootView, R.id.fl_contact), find(rootView, R.id.subtitle_text), find(rootView, R.id.bold_text),
                find(rootView, R.id.tv_recent), find(rootView, R.id.recycler_view),
                LottieOnlyBinding.bindView(header));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
