package chatbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/dialog_forward_message.xml (the old forward screen's send dialog). */
public final class DialogForwardMessageBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvSendToLabel;
    public final LinearLayout llSingleTarget;
    public final ImageView ivTargetAvatar;
    public final TextView tvTargetName;
    public final RecyclerView rvTargets;
    public final ViewFlipper viewFlipper;
    public final LinearLayout llMessageContent;
    public final FrameLayout flMessageContent;
    public final LinearLayout llFullText;
    public final TextView tvFullText;
    public final EditText etLeaveMessage;
    public final TextView tvCancel;
    public final TextView tvSend;

    private DialogForwardMessageBinding(View root) {
        this.root = (LinearLayout) root;
        tvSendToLabel = root.findViewById(R.id.tv_send_to_label);
        llSingleTarget = root.findViewById(R.id.ll_single_target);
        ivTargetAvatar = root.findViewById(R.id.iv_target_avatar);
        tvTargetName = root.findViewById(R.id.tv_target_name);
        rvTargets = root.findViewById(R.id.rv_targets);
        viewFlipper = root.findViewById(R.id.view_flipper);
        llMessageContent = root.findViewById(R.id.ll_message_content);
        flMessageContent = root.findViewById(R.id.fl_message_content);
        llFullText = root.findViewById(R.id.ll_full_text);
        tvFullText = root.findViewById(R.id.tv_full_text);
        etLeaveMessage = root.findViewById(R.id.et_leave_message);
        tvCancel = root.findViewById(R.id.tv_cancel);
        tvSend = root.findViewById(R.id.tv_send);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DialogForwardMessageBinding inflate(LayoutInflater inflater) {
        return new DialogForwardMessageBinding(inflater.inflate(R.layout.dialog_forward_message, null, false));
    }
}
