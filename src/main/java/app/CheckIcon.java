package app;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class CheckIcon {
    public static final int checked = R.drawable.checked;
    public static final int defaultBackground = R.drawable.default_background;
    public static final int fifth = R.drawable.fifth;
    public static final int first = R.drawable.first;
    public static final int fourth = R.drawable.fourth;
    public static final int ic_checked = R.drawable.ic_checked;
    public static final int ic_unchecked = R.drawable.ic_unchecked;
    public static final int indeterminate = R.drawable.indeterminate;
    public static final int placeholder = R.drawable.placeholder;
    public static final int second = R.drawable.second;
    public static final int tab_icon_default = R.drawable.tab_icon_default;
    public static final int third = R.drawable.third;
    public static final int unchecked = R.drawable.unchecked;
}
