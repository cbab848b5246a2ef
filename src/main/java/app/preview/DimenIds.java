package app.preview;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DimenIds {
    public static final int button_size = R.dimen.button_size;
    public static final int iconSize = R.dimen.iconSize;
    public static final int indicatorSize = R.dimen.indicatorSize;
    public static final int placeholderSize = R.dimen.placeholderSize;
}
