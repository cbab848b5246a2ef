package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorIds {
    public static final int COLOR_CHECKED = R.color.COLOR_CHECKED;
    public static final int COLOR_UNCHECKED = R.color.COLOR_UNCHECKED;
    public static final int DEFAULT_CLOCK_TEXT = R.color.DEFAULT_CLOCK_TEXT;
    public static final int UPDATE_BACKGROUND = R.color.UPDATE_BACKGROUND;
    public static final int UPDATE_TEXT = R.color.UPDATE_TEXT;
    public static final int accent = R.color.accent;
    public static final int accentBackground = R.color.accentBackground;
    public static final int backgroundNormal = R.color.backgroundNormal;
    public static final int clocked_text = R.color.clocked_text;
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int defaultTextColor = R.color.defaultTextColor;
    public static final int floorStroke = R.color.floorStroke;
    public static final int highlight = R.color.highlight;
    public static final int itemBackground = R.color.itemBackground;
    public static final int selectedColor = R.color.selectedColor;
    public static final int selectedText = R.color.selectedText;
    public static final int textNormal = R.color.textNormal;
    public static final int textSecondary = R.color.textSecondary;
    public static final int text_normal = R.color.text_normal;
    public static final int text_selected = R.color.text_selected;
    public static final int trendDown = R.color.trendDown;
    public static final int trendUp = R.color.trendUp;
    public static final int unclocked_text = R.color.unclocked_text;
    public static final int unselectedColor = R.color.unselectedColor;
    public static final int unselectedGray = R.color.unselectedGray;
    public static final int weekdayBackground = R.color.weekdayBackground;
    public static final int weekendBackground = R.color.weekendBackground;
}
