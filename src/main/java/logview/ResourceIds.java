package logview;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ResourceIds {
    public static final int itemLayoutId = R.layout.item_layout_id;
    public static final int pageLayoutId = R.layout.page_layout_id;
}
