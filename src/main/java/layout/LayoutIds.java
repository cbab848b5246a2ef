package layout;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int activityNotice = R.layout.activity_notice;
    public static final int emptyView = R.layout.empty_view;
}
