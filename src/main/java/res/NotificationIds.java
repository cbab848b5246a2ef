package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class NotificationIds {
    public static final int tv_empty = R.id.tv_empty;
    public static final int tv_read_all = R.id.tv_read_all;
    public static final int tv_tab_count = R.id.tv_tab_count;
    public static final int tv_tab_title = R.id.tv_tab_title;
}
