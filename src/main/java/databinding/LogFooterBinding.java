package databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/log_footer.xml: the expand/collapse row under a log list. */
public final class LogFooterBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout expandLayout;

    public final TextView tvShowAll;

    public final ImageView ivArrow;

    private LogFooterBinding(LinearLayout root) {
        this.root = root;
        this.expandLayout = root;
        this.tvShowAll = root.findViewById(R.id.tvShowAll);
        this.ivArrow = root.findViewById(R.id.ivArrow);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LogFooterBinding inflate(LayoutInflater inflater) {
        return new LogFooterBinding((LinearLayout) inflater.inflate(R.layout.log_footer, null, false));
    }
}
