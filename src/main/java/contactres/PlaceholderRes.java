package contactres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class PlaceholderRes {
    public static final int path_arrow = R.drawable.path_arrow;
}
