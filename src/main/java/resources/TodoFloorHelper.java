package resources;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class TodoFloorHelper {
    /** The agreement check box of the inspection regulation screen, ticked and not. */
    public static final int checked = R.drawable.checked;
    public static final int unchecked = R.drawable.unchecked;
}
