package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/item_string.xml. */
public final class ItemStringBinding implements ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.widget.TextView tvText;

    private ItemStringBinding(View rootView) {
        this.root = (android.widget.FrameLayout) rootView;
        this.tvText = find(rootView, R.id.tvText);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    public static ItemStringBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStringBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_string, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStringBinding bind(View rootView) {
        return new ItemStringBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
