package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/item_selectable.xml. */
public final class ItemSelectableBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView tvName;
    public final TextView tvClosedStore;

    private ItemSelectableBinding(LinearLayout rootView,
            TextView tvName,
            TextView tvClosedStore) {
        this.root = rootView;
        this.tvName = tvName;
        this.tvClosedStore = tvClosedStore;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemSelectableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_selectable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSelectableBinding bind(View rootView) {
        int id;
        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) return missing(rootView, id);
        id = R.id.tv_closed_store;
        TextView tvClosedStore = ViewBindings.findChildViewById(rootView, id);
        if (tvClosedStore == null) return missing(rootView, id);
        return new ItemSelectableBinding((LinearLayout) rootView, tvName, tvClosedStore);
    }

    private static ItemSelectableBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
