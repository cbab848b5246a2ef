package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout float_window. */
public final class FloatWindowBinding implements ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.widget.LinearLayout layoutLink;
    public final android.widget.FrameLayout flStatus;
    public final android.widget.ImageView ivStatus;
    public final android.widget.FrameLayout flLoading;

    private FloatWindowBinding(View rootView) {
        this.root = (android.widget.FrameLayout) rootView;
        this.layoutLink = rootView.findViewById(R.id.layout_link);
        this.flStatus = rootView.findViewById(R.id.fl_status);
        this.ivStatus = rootView.findViewById(R.id.iv_status);
        this.flLoading = rootView.findViewById(R.id.fl_loading);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    public static FloatWindowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FloatWindowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.float_window, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static FloatWindowBinding bind(View view) {
        return new FloatWindowBinding(view);
    }
}
