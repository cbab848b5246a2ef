package app.resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class WatermarkLayoutIds {
    public static final int altLayoutResId = R.drawable.flash_off_icon;
    public static final int layoutResId = R.drawable.flash_on_icon;
}
