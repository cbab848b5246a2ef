package app;

import com.ch999.soldalin.R;

/** Picture-selector themes; each is an alias of the app's R. */
public final class PictureStyles {
    /** Up to Android 6: a title bar with its own background. */
    public static final int LEGACY = R.style.custom_picture_WeChat_style;
    /** Newer versions: the immersive WeChat style. */
    public static final int MODERN = R.style.picture_WeChat_style;
}
