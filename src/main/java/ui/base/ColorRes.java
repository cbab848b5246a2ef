package ui.base;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int colorDark = R.color.colorDark;
    public static final int colorLight = R.color.colorLight;
    public static final int permissionMaskBackground = R.color.permissionMaskBackground;
    public static final int statusBar = R.color.statusBar;
    public static final int toastText = R.color.toastText;
}
