package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.R;

/** The home search's history block (filter_bar): its clear icon and the keyword list. */
public final class FilterBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView backIcon;
    public final RecyclerView recyclerView;

    private FilterBarBinding(LinearLayout rootView, ImageView backIcon, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FilterBarBinding bind(View rootView) {
        ImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.backIcon);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (backIcon == null || recyclerView == null) {
            throw new NullPointerException("Missing required view in filter_bar");
        }
        return new FilterBarBinding((LinearLayout) rootView, backIcon, recyclerView);
    }
}
