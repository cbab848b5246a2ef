package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.R;

/** The home search's recent orders block (included_header): the list and its "more" link. */
public final class IncludedHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView tvMore;

    private IncludedHeaderBinding(LinearLayout rootView, RecyclerView recyclerView, TextView tvMore) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvMore = tvMore;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static IncludedHeaderBinding bind(View rootView) {
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        TextView tvMore = ViewBindings.findChildViewById(rootView, R.id.tvMore);
        if (recyclerView == null || tvMore == null) {
            throw new NullPointerException("Missing required view in included_header");
        }
        return new IncludedHeaderBinding((LinearLayout) rootView, recyclerView, tvMore);
    }
}
