package app.colors;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ZoomColors {
    public static final int selected = R.color.selected;
    public static final int unselected = R.color.unselected;
}
