package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutRes {
    public static final int item_video_option = R.layout.item_video_option;
    public static final int searchDateMonth = R.layout.search_date_month;
}
