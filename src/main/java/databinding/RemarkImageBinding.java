package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout remark_image. */
public final class RemarkImageBinding implements ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.widget.ImageView ivImage;
    public final android.widget.ImageView ivDelete;

    private RemarkImageBinding(View rootView) {
        this.root = (android.widget.FrameLayout) rootView;
        this.ivImage = rootView.findViewById(R.id.iv_image);
        this.ivDelete = rootView.findViewById(R.id.iv_delete);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    public static RemarkImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RemarkImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.remark_image, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static RemarkImageBinding bind(View view) {
        return new RemarkImageBinding(view);
    }
}
