package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class WatermarkLayoutIds {
    public static final int backIcon = R.drawable.back_icon;
    public static final int captureIcon = R.drawable.capture_icon;
    public static final int previewBackIcon = R.drawable.preview_back_icon;
    public static final int previewCaptureIcon = R.drawable.preview_capture_icon;
    public static final int watermarkOffIcon = R.drawable.watermark_off_icon;
    public static final int watermarkViewId = R.id.watermarkView;
    public static final int watermarkOnIcon = R.drawable.watermark_on_icon;
}
