package ui.base;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int big_photo_view = R.layout.big_photo_view;
    public static final int imageGallery = R.layout.image_gallery;
    public static final int noNetworkTip = R.layout.no_network_tip;
    public static final int permissionTip = R.layout.permission_tip;
    public static final int scrollDialog = R.layout.dialog_utils_scroll;
}
