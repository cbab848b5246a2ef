package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** Binding of layout/panel_more.xml. */
public final class PanelMoreBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recyclerView;

    private PanelMoreBinding(View root) {
        rootView = root;
        recyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PanelMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.panel_more, parent, false);
        if (attachToParent) parent.addView(root);
        return new PanelMoreBinding(root);
    }
}
