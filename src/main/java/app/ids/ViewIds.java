package app.ids;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int copyButton = R.id.copyButton;
    public static final int tvArea = R.id.tvArea;
    public static final int tvConnect = R.id.tvConnect;
    public static final int tvRemove = R.id.tvRemove;
}
