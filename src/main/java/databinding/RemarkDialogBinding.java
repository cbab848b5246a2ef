package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout dialog_phone_inspection_remark. */
public final class RemarkDialogBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.EditText etRemark;
    public final android.widget.TextView tvCount;
    public final androidx.recyclerview.widget.RecyclerView rvImages;
    public final android.view.View viewKeyboardSpace;
    /** The loading cover shown while images upload. */
    public final LoadingLayout layoutLoading;

    public static final class LoadingLayout {
        public final View root;

        LoadingLayout(View root) {
            this.root = root;
        }
    }

    private RemarkDialogBinding(View rootView) {
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
        this.etRemark = rootView.findViewById(R.id.et_remark);
        this.tvCount = rootView.findViewById(R.id.tv_count);
        this.rvImages = rootView.findViewById(R.id.rv_images);
        this.viewKeyboardSpace = rootView.findViewById(R.id.view_keyboard_space);
        this.layoutLoading = new LoadingLayout(rootView.findViewById(R.id.layout_loading));
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    public static RemarkDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RemarkDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog_phone_inspection_remark, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    public static RemarkDialogBinding bind(View view) {
        return new RemarkDialogBinding(view);
    }
}
