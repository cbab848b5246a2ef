package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/dialog_attachment_template_audit.xml. */
public final class DialogAttachmentTemplateAuditBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.EditText etReason;
    public final android.widget.TextView tvCount;
    public final androidx.recyclerview.widget.RecyclerView rvQuickFill;
    public final View btnClose;
    public final View btnConfirm;

    private DialogAttachmentTemplateAuditBinding(View rootView) {
        this.root = (android.widget.LinearLayout) rootView;
        this.etReason = find(rootView, R.id.etReason);
        this.tvCount = find(rootView, R.id.tvCount);
        this.rvQuickFill = find(rootView, R.id.rvQuickFill);
        this.btnClose = find(rootView, R.id.btnClose);
        this.btnConfirm = find(rootView, R.id.btnConfirm);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static DialogAttachmentTemplateAuditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAttachmentTemplateAuditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_attachment_template_audit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAttachmentTemplateAuditBinding bind(View rootView) {
        return new DialogAttachmentTemplateAuditBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
