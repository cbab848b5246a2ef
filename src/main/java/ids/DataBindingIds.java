package ids;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DataBindingIds {
    public static final int checked = com.ch999.soldalin.BR.checked;
    public static final int clickHandler = com.ch999.soldalin.BR.clickHandler;
    public static final int depart = com.ch999.soldalin.BR.depart;
    public static final int lastIndex = com.ch999.soldalin.BR.lastIndex;
    public static final int selectedPosition = com.ch999.soldalin.BR.selectedPosition;
    public static final int userInfo = com.ch999.soldalin.BR.userInfo;
}
