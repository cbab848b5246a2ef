package cf;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes2 {
    public static final int bgLeft = R.color.bgLeft;
    public static final int bgRight = R.color.bgRight;
    public static final int bgSingle = R.color.bgSingle;
    public static final int ic_empty_rest = R.drawable.ic_empty_rest;
    public static final int ic_empty_unclocked = R.drawable.ic_empty_unclocked;
    public static final int ic_empty_unscheduled = R.drawable.ic_empty_unscheduled;
    public static final int ic_month_mode = R.drawable.ic_month_mode;
    public static final int ic_week_mode = R.drawable.ic_week_mode;
    public static final int tabIconFirst = R.color.tabIconFirst;
    public static final int tabIconOther = R.color.tabIconOther;
    public static final int tabIconSecond = R.color.tabIconSecond;
}
