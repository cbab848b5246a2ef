package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/search_view.xml: the search bar of SearchView. */
public final class SearchViewBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView leftIcon;
    public final com.ch999.lib.view.searchview.DropDownMenu dropDownBar;
    public final View verticalLine;
    public final EditText input;
    public final ImageView delIcon;
    public final TextView btnSearch;

    private SearchViewBinding(LinearLayout rootView,
            ImageView leftIcon,
            com.ch999.lib.view.searchview.DropDownMenu dropDownBar,
            View verticalLine,
            EditText input,
            ImageView delIcon,
            TextView btnSearch) {
        this.root = rootView;
        this.leftIcon = leftIcon;
        this.dropDownBar = dropDownBar;
        this.verticalLine = verticalLine;
        this.input = input;
        this.delIcon = delIcon;
        this.btnSearch = btnSearch;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SearchViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchViewBinding bind(View rootView) {
        int id;
        id = R.id.leftIcon;
        ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
        if (leftIcon == null) return missing(rootView, id);
        id = R.id.dropDownBar;
        com.ch999.lib.view.searchview.DropDownMenu dropDownBar = ViewBindings.findChildViewById(rootView, id);
        if (dropDownBar == null) return missing(rootView, id);
        id = R.id.verticalLine;
        View verticalLine = ViewBindings.findChildViewById(rootView, id);
        if (verticalLine == null) return missing(rootView, id);
        id = R.id.input;
        EditText input = ViewBindings.findChildViewById(rootView, id);
        if (input == null) return missing(rootView, id);
        id = R.id.delIcon;
        ImageView delIcon = ViewBindings.findChildViewById(rootView, id);
        if (delIcon == null) return missing(rootView, id);
        id = R.id.btnSearch;
        TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
        if (btnSearch == null) return missing(rootView, id);
        return new SearchViewBinding((LinearLayout) rootView, leftIcon, dropDownBar, verticalLine, input, delIcon, btnSearch);
    }

    private static SearchViewBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
