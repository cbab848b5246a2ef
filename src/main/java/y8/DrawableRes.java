package y8;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DrawableRes {
    public static final int ic_offline = R.drawable.ic_offline;
    public static final int ic_online = R.drawable.ic_online;
}
