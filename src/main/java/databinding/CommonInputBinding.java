package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/common_input.xml: title, tips, text field with its count, cancel and confirm. */
public final class CommonInputBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView tvTitle;

    public final TextView tvTips;

    public final EditText etContent;

    public final TextView tvCount;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    private CommonInputBinding(LinearLayout root, TextView tvTitle, TextView tvTips, EditText etContent,
            TextView tvCount, TextView tvCancel, TextView tvConfirm) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvTips = tvTips;
        this.etContent = etContent;
        this.tvCount = tvCount;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CommonInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CommonInputBinding bind(View rootView) {
        return new CommonInputBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_tips),
                rootView.findViewById(R.id.et_content),
                rootView.findViewById(R.id.tvCount),
                rootView.findViewById(R.id.INPUT_CANCEL_BUTTON),
                rootView.findViewById(R.id.CONFIRM_BUTTON));
    }
}
