package ui.base;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StringIds {
    public static final int permissionTip3001 = R.string.permissionTip3001;
    public static final int permissionTip3002 = R.string.permissionTip3002;
    public static final int permissionTip3003 = R.string.permissionTip3003;
    public static final int permissionTip3004 = R.string.permissionTip3004;
    public static final int permissionTip3005 = R.string.permissionTip3005;
    public static final int permissionTip3007 = R.string.permissionTip3007;
    public static final int permissionTipDefault = R.string.permissionTipDefault;
    public static final int permissionTipPrefix = R.string.permissionTipPrefix;
}
