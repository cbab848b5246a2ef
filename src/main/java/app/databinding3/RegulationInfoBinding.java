package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout regulation_info. */
public final class RegulationInfoBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvContent;

    private RegulationInfoBinding(View rootView) {
        this.root = (android.widget.LinearLayout) rootView;
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvContent = rootView.findViewById(R.id.tv_content);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static RegulationInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RegulationInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.regulation_info, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static RegulationInfoBinding bind(View view) {
        return new RegulationInfoBinding(view);
    }
}
