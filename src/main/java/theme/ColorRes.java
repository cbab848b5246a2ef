package theme;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int disabledText = R.color.disabledText;
    public static final int goOfflineButtonBackground = R.color.goOfflineButtonBackground;
    public static final int goOnlineButtonText = R.color.goOnlineButtonText;
    public static final int gradientEnd = R.color.gradientEnd;
    public static final int gradientStart = R.color.gradientStart;
    public static final int linkText = R.color.linkText;
    public static final int normalText = R.color.normalText;
    public static final int offlineBackground = R.color.offlineBackground;
    public static final int offlineText = R.color.offlineText;
    public static final int onlineBackground = R.color.onlineBackground;
    public static final int onlineText = R.color.onlineText;
    public static final int tabUnselectedText = R.color.tabUnselectedText;
    public static final int white = R.color.white;
}
