package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/log_view.xml, a merge layout: its views are added to the parent, which is the root. */
public final class LogViewBinding implements ViewBinding {
    public final ViewGroup root;

    public final TextView tvTitle;

    public final View viewDivider;

    public final RecyclerView recyclerView;

    private LogViewBinding(ViewGroup root) {
        this.root = root;
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.viewDivider = root.findViewById(R.id.viewDivider);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public ViewGroup getRoot() {
        return root;
    }

    public static LogViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.log_view, parent);
        return new LogViewBinding(parent);
    }
}
