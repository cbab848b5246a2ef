package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout regulation_group. */
public final class RegulationGroupBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView tvTitle;

    private RegulationGroupBinding(View rootView) {
        this.root = (android.widget.LinearLayout) rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static RegulationGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RegulationGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.regulation_group, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static RegulationGroupBinding bind(View view) {
        return new RegulationGroupBinding(view);
    }
}
