package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/tree_item.xml. */
public final class TreeItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView ivCheck;
    public final TextView tvName;
    public final TextView tvClosedStore;
    public final ImageView ivSelectAll;
    public final TextView tvSelectAll;
    public final TextView tvExpand;
    public final ImageView ivExpand;

    private TreeItemBinding(LinearLayout rootView,
            ImageView ivCheck,
            TextView tvName,
            TextView tvClosedStore,
            ImageView ivSelectAll,
            TextView tvSelectAll,
            TextView tvExpand,
            ImageView ivExpand) {
        this.root = rootView;
        this.ivCheck = ivCheck;
        this.tvName = tvName;
        this.tvClosedStore = tvClosedStore;
        this.ivSelectAll = ivSelectAll;
        this.tvSelectAll = tvSelectAll;
        this.tvExpand = tvExpand;
        this.ivExpand = ivExpand;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TreeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tree_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TreeItemBinding bind(View rootView) {
        int id;
        id = R.id.ivCheck;
        ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
        if (ivCheck == null) return missing(rootView, id);
        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) return missing(rootView, id);
        id = R.id.tv_closed_store;
        TextView tvClosedStore = ViewBindings.findChildViewById(rootView, id);
        if (tvClosedStore == null) return missing(rootView, id);
        id = R.id.iv_select_all;
        ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
        if (ivSelectAll == null) return missing(rootView, id);
        id = R.id.tv_select_all;
        TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectAll == null) return missing(rootView, id);
        id = R.id.tv_expand;
        TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
        if (tvExpand == null) return missing(rootView, id);
        id = R.id.iv_expand;
        ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
        if (ivExpand == null) return missing(rootView, id);
        return new TreeItemBinding((LinearLayout) rootView, ivCheck, tvName, tvClosedStore, ivSelectAll, tvSelectAll, tvExpand, ivExpand);
    }

    private static TreeItemBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
