package preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.ch999.soldalin.R;

/** View binding of layout/share_picture_preview.xml (the picture being shared, in the share dialog). */
public final class SharePicturePreviewBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView pictureIv;

    private SharePicturePreviewBinding(View root) {
        this.root = (FrameLayout) root;
        pictureIv = root.findViewById(R.id.pictureIv);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static SharePicturePreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.share_picture_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SharePicturePreviewBinding(root);
    }
}
