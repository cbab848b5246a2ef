package ui.daterange;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DimenRes {
    public static final int cornerRadius = R.dimen.cornerRadius;
    public static final int daySubTextSize = R.dimen.daySubTextSize;
    public static final int dayTextSize = R.dimen.dayTextSize;
    public static final int dayViewHeight = R.dimen.dayViewHeight;
    public static final int monthLabelHeight = R.dimen.monthLabelHeight;
    public static final int scrollOffset = R.dimen.scrollOffset;
}
