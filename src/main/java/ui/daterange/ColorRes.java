package ui.daterange;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int accent = R.color.accent;
    public static final int disabledText = R.color.disabledText;
    public static final int monthWatermark = R.color.monthWatermark;
    public static final int normalText = R.color.normalText;
    public static final int primary = R.color.primary;
    public static final int selectedBackground = R.color.selectedBackground;
    public static final int tabBackgroundNormal = R.color.tabBackgroundNormal;
    public static final int tabSelected = R.color.tabSelected;
    public static final int tabTextNormal = R.color.tabTextNormal;
    public static final int textDisabled = R.color.textDisabled;
    public static final int textHighlight = R.color.textHighlight;
    public static final int textPrimary = R.color.textPrimary;
    public static final int textSecondary = R.color.textSecondary;
}
