package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/activity_attachment_camera.xml. */
public final class ActivityAttachmentCameraBinding implements ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.widget.FrameLayout flCamera;
    public final android.widget.ImageView ivPreview;
    public final IncludeWaterMarkBinding includeWaterMark;
    public final View contentLayout;
    public final View ivBack;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvToggleWaterMark;
    public final android.widget.ProgressBar progressBar;
    public final View flExample;
    public final android.widget.ImageView ivExample;
    public final View tvRetake;
    public final View ivCapture;
    public final android.widget.TextView tvConfirm;
    public final View tvNext;

    private ActivityAttachmentCameraBinding(View rootView) {
        this.root = (android.widget.FrameLayout) rootView;
        this.flCamera = find(rootView, R.id.flCamera);
        this.ivPreview = find(rootView, R.id.ivPreview);
        this.includeWaterMark = IncludeWaterMarkBinding.bind(find(rootView, R.id.includeWaterMark));
        this.contentLayout = find(rootView, R.id.contentLayout);
        this.ivBack = find(rootView, R.id.ivBack);
        this.tvTitle = find(rootView, R.id.tvTitle);
        this.tvToggleWaterMark = find(rootView, R.id.tvToggleWaterMark);
        this.progressBar = find(rootView, R.id.progressBar);
        this.flExample = find(rootView, R.id.flExample);
        this.ivExample = find(rootView, R.id.ivExample);
        this.tvRetake = find(rootView, R.id.tvRetake);
        this.ivCapture = find(rootView, R.id.ivCapture);
        this.tvConfirm = find(rootView, R.id.tvConfirm);
        this.tvNext = find(rootView, R.id.tvNext);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    public static ActivityAttachmentCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAttachmentCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_attachment_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAttachmentCameraBinding bind(View rootView) {
        return new ActivityAttachmentCameraBinding(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
