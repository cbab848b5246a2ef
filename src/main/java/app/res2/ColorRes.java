package app.res2;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int accent = R.color.accent;
    public static final int activeColor = R.color.activeColor;
    public static final int agreementTextColor = R.color.agreementTextColor;
    public static final int color_selected = R.color.color_selected;
    public static final int color_unselected = R.color.color_unselected;
    public static final int defaultColor = R.color.defaultColor;
    public static final int default_text = R.color.default_text;
    public static final int disabled = R.color.disabled;
    public static final int enabled = R.color.enabled;
    public static final int gradientEnd = R.color.gradientEnd;
    public static final int gradientStart = R.color.gradientStart;
    public static final int highlight = R.color.highlight;
    public static final int highlightColor = R.color.highlightColor;
    public static final int inactiveColor = R.color.inactiveColor;
    public static final int linkColor = R.color.linkColor;
    public static final int payStatusPaid = R.color.payStatusPaid;
    public static final int payStatusUnpaid = R.color.payStatusUnpaid;
    public static final int primary = R.color.primary;
    public static final int required_mark = R.color.required_mark;
    public static final int reviewBackground = R.color.reviewBackground;
    public static final int selectedText = R.color.selectedText;
    public static final int statusBar = R.color.statusBar;
    public static final int textDisabled = R.color.textDisabled;
    public static final int textEnabled = R.color.textEnabled;
    public static final int toolbarText = R.color.toolbarText;
    public static final int unselectedText = R.color.unselectedText;
    public static final int warningColor = R.color.warningColor;
}
