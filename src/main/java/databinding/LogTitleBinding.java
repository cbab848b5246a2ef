package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/log_title.xml: the log list's title when it scrolls with the list. */
public final class LogTitleBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView tvTitle;

    private LogTitleBinding(LinearLayout root) {
        this.root = root;
        this.tvTitle = root.findViewById(R.id.tv_title);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LogTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.log_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LogTitleBinding((LinearLayout) root);
    }
}
