package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout regulation_product. */
public final class RegulationProductBinding implements ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.view.View viewBackground;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvContent;

    private RegulationProductBinding(View rootView) {
        this.root = (android.widget.FrameLayout) rootView;
        this.viewBackground = rootView.findViewById(R.id.view_background);
        this.tvTitle = rootView.findViewById(R.id.tv_title);
        this.tvContent = rootView.findViewById(R.id.tv_content);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    public static RegulationProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RegulationProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.regulation_product, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static RegulationProductBinding bind(View view) {
        return new RegulationProductBinding(view);
    }
}
