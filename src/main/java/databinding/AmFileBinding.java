package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.binding3.DualIconBinding;
import com.ch999.soldalin.R;

/** View binding of layout/am_file.xml: the attachment view's title row, subtitle, file grid and tip bubble. */
public final class AmFileBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout titleLayout;

    public final TextView titleView;

    public final ImageView editIcon;

    public final TextView subtitleView;

    public final RecyclerView recyclerView;

    public final DualIconBinding tipLayout;

    private AmFileBinding(LinearLayout root) {
        this.root = root;
        titleLayout = root.findViewById(R.id.titleLayout);
        titleView = root.findViewById(R.id.tvTitle);
        editIcon = root.findViewById(R.id.iv_edit);
        subtitleView = root.findViewById(R.id.header_subtitle);
        recyclerView = root.findViewById(R.id.recyclerView);
        tipLayout = DualIconBinding.bindView(root.findViewById(R.id.tipLayout));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static AmFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.am_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AmFileBinding((LinearLayout) root);
    }
}
