package app.loadmore;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LoadMoreLayouts {
    public static final int loadMoreView = R.layout.load_more_view;
}
