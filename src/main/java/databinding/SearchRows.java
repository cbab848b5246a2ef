package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/search_rows.xml: DropDownMenu's pop-up list. */
public final class SearchRows implements ViewBinding {
    public final LinearLayout root;

    public final ImageView arrowView;
    public final RecyclerView recyclerView;

    private SearchRows(LinearLayout rootView,
            ImageView arrowView,
            RecyclerView recyclerView) {
        this.root = rootView;
        this.arrowView = arrowView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static SearchRows inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchRows inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_rows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchRows bind(View rootView) {
        int id;
        id = R.id.arrowView;
        ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
        if (arrowView == null) return missing(rootView, id);
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) return missing(rootView, id);
        return new SearchRows((LinearLayout) rootView, arrowView, recyclerView);
    }

    private static SearchRows missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
