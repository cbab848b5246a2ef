package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/call_and_copy.xml: the call, copy and cancel rows of the phone sheet. */
public final class CallAndCopyBinding implements ViewBinding {
    public final LinearLayout root;

    public final TextView tvCall;

    public final TextView tvCopy;

    public final TextView tvCancel;

    private CallAndCopyBinding(LinearLayout root, TextView tvCall, TextView tvCopy, TextView tvCancel) {
        this.root = root;
        this.tvCall = tvCall;
        this.tvCopy = tvCopy;
        this.tvCancel = tvCancel;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CallAndCopyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_and_copy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallAndCopyBinding bind(View rootView) {
        return new CallAndCopyBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.CALL_BUTTON),
                rootView.findViewById(R.id.COPY_BUTTON),
                rootView.findViewById(R.id.CANCEL_BUTTON));
    }
}
