package app.color;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorIds {
    public static final int labelColor = R.color.labelColor;
    public static final int titleColor = R.color.titleColor;
    public static final int valueColor = R.color.valueColor;
}
