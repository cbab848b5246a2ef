package app.loadmore;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LoadMoreIds {
    public static final int completeView = R.id.completeView;
    public static final int endView = R.id.endView;
    public static final int failView = R.id.failView;
    public static final int loadingView = R.id.loadingView;
}
