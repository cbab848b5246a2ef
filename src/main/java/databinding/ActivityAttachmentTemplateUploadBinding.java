package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/activity_attachment_template_upload.xml. */
public final class ActivityAttachmentTemplateUploadBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.ch999.commonUI.toolbar.CustomToolBar titleBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final View auditLayout;
    public final View btnAudit;
    public final View btnApprove;
    public final android.widget.TextView tvSubmit;

    private ActivityAttachmentTemplateUploadBinding(View rootView) {
        this.root = (android.widget.LinearLayout) rootView;
        this.titleBar = find(rootView, R.id.titleBar);
        this.recyclerView = find(rootView, R.id.recyclerView);
        this.auditLayout = find(rootView, R.id.auditLayout);
        this.btnAudit = find(rootView, R.id.btnAudit);
        this.btnApprove = find(rootView, R.id.btnApprove);
        this.tvSubmit = find(rootView, R.id.tvSubmit);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static ActivityAttachmentTemplateUploadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAttachmentTemplateUploadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_attachment_template_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAttachmentTemplateUploadBinding bind(View rootView) {
        return new ActivityAttachmentTemplateUploadBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
