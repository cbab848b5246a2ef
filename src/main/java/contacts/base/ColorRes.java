package contacts.base;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorRes {
    public static final int work_status_default = R.color.work_status_default;
    public static final int work_status_highlight = R.color.work_status_highlight;
}
