package app.ids;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ViewIds {
    public static final int copyButton = R.id.copyButton;
    /** The device list's toolbar area text (layout device_area_name). */
    public static final int tvArea = R.id.area_name;
    /** The two actions CutDeviceAdapter registers on a cutter's row: connect, remove. */
    public static final int tvConnect = R.id.tv_settings;
    public static final int tvRemove = R.id.tv_battery;
}
