package app.resources.ids;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResColor {
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorNormal = R.color.colorNormal;
    public static final int colorTabSelected = R.color.colorTabSelected;
    public static final int emptyBackground = R.color.emptyBackground;
    public static final int formBackground = R.color.formBackground;
    public static final int importantBackground = R.color.importantBackground;
    public static final int importantText = R.color.importantText;
    public static final int labelText = R.color.labelText;
    public static final int menuTabBackground = R.drawable.menu_tab_background;
    public static final int normalBackground = R.color.normalBackground;
    public static final int normalText = R.color.normalText;
    public static final int priorityHigh = R.color.priorityHigh;
    public static final int priorityNormal = R.color.priorityNormal;
    public static final int statusBar = R.color.statusBar;
    public static final int tagBackground = R.color.tagBackground;
    public static final int textHigh = R.color.textHigh;
    public static final int textNormal = R.color.textNormal;
    public static final int textTimeout = R.color.textTimeout;
    public static final int textWarning = R.color.textWarning;
    public static final int urgentBackground = R.color.urgentBackground;
    public static final int urgentText = R.color.urgentText;
    public static final int valueText = R.color.valueText;
}
