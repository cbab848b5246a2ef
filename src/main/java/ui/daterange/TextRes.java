package ui.daterange;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class TextRes {
    public static final int lastMonth = R.string.lastMonth;
    public static final int lastWeek = R.string.lastWeek;
    public static final int monthYear = R.string.monthYear;
    public static final int rangeEnd = R.string.rangeEnd;
    public static final int rangeOutOfBounds = R.string.rangeOutOfBounds;
    public static final int rangeStart = R.string.rangeStart;
    public static final int rangeStartEnd = R.string.rangeStartEnd;
    public static final int startLabel = R.string.startLabel;
    public static final int thisMonth = R.string.thisMonth;
    public static final int thisWeek = R.string.thisWeek;
    public static final int today = R.string.today;
    public static final int yesterday = R.string.yesterday;
}
