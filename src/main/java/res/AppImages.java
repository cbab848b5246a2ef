package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class AppImages {
    public static final int checkedIcon = R.drawable.checked_icon;
    public static final int icDecreaseDisabled = R.drawable.ic_decrease_disabled;
    public static final int icDecreaseEnabled = R.drawable.ic_decrease_enabled;
    public static final int icIncreaseDisabled = R.drawable.ic_increase_disabled;
    public static final int icIncreaseEnabled = R.drawable.ic_increase_enabled;
    public static final int ic_empty = R.drawable.ic_empty;
    public static final int iconChecked = R.drawable.icon_checked;
    public static final int iconUnchecked = R.drawable.icon_unchecked;
    public static final int jx_check = R.drawable.jx_check;
    public static final int jx_checked = R.drawable.jx_checked;
    public static final int switchOff = R.drawable.switch_off;
    public static final int switchOn = R.drawable.switch_on;
}
