package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** One type of the add-order check's type popup: its title and the check shown when selected. */
public final class ItemTypeListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final View ivCheck;

    private ItemTypeListBinding(LinearLayout rootView) {
        this.rootView = rootView;
        titleText = rootView.findViewById(R.id.title_text);
        ivCheck = rootView.findViewById(R.id.iv_check);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemTypeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_type_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemTypeListBinding((LinearLayout) root);
    }
}
