package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class AppImages {
    public static final int ICON_CHECKED = R.drawable.icon_checked;
    public static final int ICON_UNCHECKED = R.drawable.icon_unchecked;
    public static final int inputSerialIcon = R.drawable.input_serial_icon;
    public static final int serialIcon = R.drawable.serial_icon;
}
