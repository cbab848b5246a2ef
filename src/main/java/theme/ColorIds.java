package theme;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ColorIds {
    public static final int emphasis = R.color.emphasis;
    public static final int price = R.color.price;
}
