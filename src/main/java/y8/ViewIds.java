package y8;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int iv_choose = R.id.iv_choose;
    public static final int iv_online = R.id.iv_online;
    public static final int tv_action = R.id.tv_action;
    public static final int tv_device_identity = R.id.tv_device_identity;
    public static final int tv_device_name = R.id.tv_device_name;
    public static final int tv_outfield = R.id.tv_outfield;
    public static final int tv_search_name = R.id.tv_search_name;
    public static final int tv_way_name = R.id.tv_way_name;
    public static final int view_outfield = R.id.view_outfield;
}
