package library;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LibraryDrawables {
    public static final int iconCollapse = R.drawable.icon_collapse;
    public static final int iconExpand = R.drawable.icon_expand;
}
