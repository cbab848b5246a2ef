package app.scan2;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int activityPictureScan = R.layout.activity_picture_scan;
    public static final int activityScanCode = R.layout.activity_scan_code;
    public static final int d = R.layout.d;
    public static final int dialogManualInput = R.layout.dialog_manual_input;
    public static final int g = R.layout.g;
    public static final int scrollLayout = R.layout.scroll_layout;
}
