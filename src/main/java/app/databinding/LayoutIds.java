package app.databinding;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int scrollList = R.layout.scroll_list;
    public static final int titledList = R.layout.titled_list;
}
