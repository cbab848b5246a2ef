package resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorValues {
    public static final int defaultStatusBar = R.color.statusBarColor;
}
