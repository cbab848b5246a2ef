package contacts.base;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DrawableRes {
    public static final int work_status_default_bg = R.drawable.work_status_default_bg;
    public static final int work_status_highlight_bg = R.drawable.work_status_highlight_bg;
}
