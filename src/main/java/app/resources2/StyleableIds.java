package app.resources2;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StyleableIds {
    public static final int[] MARKER_ATTRS = R.styleable.DoubleArcProgressBar;
    public static final int MODE_FOUR = R.styleable.DoubleArcProgressBar_MODE_FOUR;
    public static final int MODE_NONE = R.styleable.DoubleArcProgressBar_MODE_NONE;
    public static final int MODE_ONE = R.styleable.DoubleArcProgressBar_MODE_ONE;
    public static final int MODE_THREE = R.styleable.DoubleArcProgressBar_MODE_THREE;
    public static final int MODE_TWO = R.styleable.DoubleArcProgressBar_MODE_TWO;
}
