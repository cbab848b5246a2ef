package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class SelectRes {
    public static final int partial = R.drawable.partial;
    public static final int selected = R.drawable.selected;
    public static final int unselected = R.drawable.unselected;
}
