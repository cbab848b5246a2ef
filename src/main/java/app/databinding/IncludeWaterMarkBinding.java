package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/include_water_mark.xml. */
public final class IncludeWaterMarkBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView timeText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView addressText;
    public final android.widget.TextView coordinatelText;

    private IncludeWaterMarkBinding(View rootView) {
        this.root = (android.widget.LinearLayout) rootView;
        this.timeText = find(rootView, R.id.timeText);
        this.dateText = find(rootView, R.id.dateText);
        this.addressText = find(rootView, R.id.addressText);
        this.coordinatelText = find(rootView, R.id.coordinatelText);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static IncludeWaterMarkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static IncludeWaterMarkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_water_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludeWaterMarkBinding bind(View rootView) {
        return new IncludeWaterMarkBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
