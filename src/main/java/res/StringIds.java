package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StringIds {
    public static final int appName = R.string.appName;
    public static final int defaultTitle = R.string.defaultTitle;
    public static final int exitToast = R.string.exitToast;
    public static final int goodsNameSuffix = R.string.goodsNameSuffix;
    public static final int networkUnavailable = R.string.networkUnavailable;
    public static final int order_no_label = R.string.order_no_label;
    public static final int permissionDetailDesc = R.string.permissionDetailDesc;
    public static final int permissionShortDesc = R.string.permissionShortDesc;
    public static final int product_no_label = R.string.product_no_label;
    public static final int resetToast = R.string.resetToast;
    public static final int sealing_bag_label = R.string.sealing_bag_label;
    public static final int unbindDialogCancel = R.string.unbindDialogCancel;
    public static final int unbindDialogConfirm = R.string.unbindDialogConfirm;
    public static final int unbindDialogContent = R.string.unbindDialogContent;
    public static final int unbindDialogTitle = R.string.unbindDialogTitle;
}
