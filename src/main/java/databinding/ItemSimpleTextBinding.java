package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/item_simple_text.xml, whose root is the text view. */
public final class ItemSimpleTextBinding implements ViewBinding {
    public final TextView root;

    public final TextView tvText;

    private ItemSimpleTextBinding(TextView rootView) {
        this.root = rootView;
        this.tvText = rootView;
    }

    @Override
    public TextView getRoot() {
        return root;
    }

    public static ItemSimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_simple_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSimpleTextBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemSimpleTextBinding((TextView) rootView);
    }
}
