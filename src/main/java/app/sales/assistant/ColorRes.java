package app.sales.assistant;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int Primary = R.color.Primary;
    public static final int answerColor = R.color.answerColor;
    public static final int emptyViewBackground = R.drawable.empty_view_background;
    public static final int fillColor = R.color.fillColor;
    public static final int hint = R.color.hint;
    public static final int strokeColor = R.color.strokeColor;
    public static final int tabNormal = R.color.tabNormal;
    public static final int tabSelected = R.color.tabSelected;
    public static final int valueColor = R.color.valueColor;
}
