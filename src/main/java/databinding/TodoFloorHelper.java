package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ch999.soldalin.R;

/** View binding of layout/item_attachment_template.xml. */
public final class TodoFloorHelper implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvDesc;
    public final android.widget.TextView tvExample;
    public final android.widget.TextView tvState;
    public final android.widget.TextView tvError;
    public final com.google.android.material.imageview.ShapeableImageView ivImage;
    public final android.widget.FrameLayout flLoading;
    public final View ivDelete;

    private TodoFloorHelper(View rootView) {
        this.root = (android.widget.LinearLayout) rootView;
        this.tvTitle = find(rootView, R.id.tvTitle);
        this.tvDesc = find(rootView, R.id.tvDesc);
        this.tvExample = find(rootView, R.id.tvExample);
        this.tvState = find(rootView, R.id.tvState);
        this.tvError = find(rootView, R.id.tvError);
        this.ivImage = find(rootView, R.id.containerId);
        this.flLoading = find(rootView, R.id.flLoading);
        this.ivDelete = find(rootView, R.id.ivDelete);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static TodoFloorHelper inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TodoFloorHelper inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_attachment_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TodoFloorHelper bind(View rootView) {
        return new TodoFloorHelper(rootView);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
