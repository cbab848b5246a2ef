// Stand-in for CameraLibrary's JCameraView (com.cjt2325.cameralibrary, served only by JCenter, which is
// gone): a camera is a device the host does not have, so this view opens none and its capture
// settings change nothing. It shows the tip and a close button (ivClose) that reports the close to
// the JCameraListener. Only the members the code calls.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private final ImageView ivClose;
    private final TextView tipView;
    private JCameraListener cameraListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tipView = new TextView(context);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ivClose = new ImageView(context);
        ivClose.setContentDescription("关闭");
        ivClose.setOnClickListener(v -> {
            if (cameraListener != null) {
                cameraListener.quit();
            }
        });
        addView(ivClose, new LayoutParams(96, 96, Gravity.TOP | Gravity.START));
    }

    public ImageView getIvClose() {
        return ivClose;
    }

    public void setSaveVideoPath(String path) {
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    public void setStyle(int style) {
    }

    public void setFeatures(int features) {
    }

    public void setMediaQuality(int quality) {
    }

    public void setDuration(int duration) {
    }

    public void setErrorLisenter(ErrorListener listener) {
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
    }

    public void setRightClickListener(ClickListener listener) {
    }

    /** The screen came to the front, went to the back, or closed: with no camera there is nothing to start or stop. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void release() {
    }
}
