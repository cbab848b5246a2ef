package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/log_item.xml: one entry of a log timeline. */
public final class LogItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final View viewLineTop;
    public final View viewIndicator;
    public final View viewLineBottom;
    public final TextView tvTime;
    public final TextView tvContent;
    public final TextView tvAttachments;
    public final FrameLayout flShowAll;
    public final TextView tvShowAll;

    private LogItemBinding(LinearLayout rootView,
            View viewLineTop,
            View viewIndicator,
            View viewLineBottom,
            TextView tvTime,
            TextView tvContent,
            TextView tvAttachments,
            FrameLayout flShowAll,
            TextView tvShowAll) {
        this.root = rootView;
        this.viewLineTop = viewLineTop;
        this.viewIndicator = viewIndicator;
        this.viewLineBottom = viewLineBottom;
        this.tvTime = tvTime;
        this.tvContent = tvContent;
        this.tvAttachments = tvAttachments;
        this.flShowAll = flShowAll;
        this.tvShowAll = tvShowAll;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.log_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LogItemBinding bind(View rootView) {
        int id;
        id = R.id.viewLineTop;
        View viewLineTop = ViewBindings.findChildViewById(rootView, id);
        if (viewLineTop == null) return missing(rootView, id);
        id = R.id.viewIndicator;
        View viewIndicator = ViewBindings.findChildViewById(rootView, id);
        if (viewIndicator == null) return missing(rootView, id);
        id = R.id.viewLineBottom;
        View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
        if (viewLineBottom == null) return missing(rootView, id);
        id = R.id.tvTime;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) return missing(rootView, id);
        id = R.id.tvContent;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent == null) return missing(rootView, id);
        id = R.id.tvAttachments;
        TextView tvAttachments = ViewBindings.findChildViewById(rootView, id);
        if (tvAttachments == null) return missing(rootView, id);
        id = R.id.flShowAll;
        FrameLayout flShowAll = ViewBindings.findChildViewById(rootView, id);
        if (flShowAll == null) return missing(rootView, id);
        id = R.id.tvShowAll;
        TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
        if (tvShowAll == null) return missing(rootView, id);
        return new LogItemBinding((LinearLayout) rootView, viewLineTop, viewIndicator, viewLineBottom, tvTime, tvContent, tvAttachments, flShowAll, tvShowAll);
    }

    private static LogItemBinding missing(View rootView, int id) {
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
