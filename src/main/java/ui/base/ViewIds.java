package ui.base;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int backgroundViewId = R.id.backgroundViewId;
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnConfirm = R.id.btnConfirm;
    public static final int containerId = R.id.containerId;
    public static final int descriptionViewId = R.id.descriptionViewId;
    public static final int downloadLayout = R.id.downloadLayout;
    public static final int imageView = R.id.imageView;
    public static final int ivClose = R.id.ivClose;
    public static final int llButtons = R.id.llButtons;
    public static final int networkSettings = R.id.networkSettings;
    public static final int permissionDesc = R.id.permissionDesc;
    public static final int permissionMask = R.id.permissionMask;
    public static final int permissionRoot = R.id.permissionRoot;
    public static final int permissionTitle = R.id.permissionTitle;
    public static final int photoView = R.id.photoView;
    public static final int rootView = R.id.rootView;
    public static final int scrollView = R.id.scrollView;
    public static final int statusBarShadow = R.id.statusBarShadow;
    public static final int statusBarView = R.id.statusBarView;
    public static final int tvMessage = R.id.tvMessage;
    public static final int tvTitle = R.id.tvTitle;
}
