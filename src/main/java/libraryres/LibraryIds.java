package libraryres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LibraryIds {
    public static final int iv_arrow = R.id.iv_arrow;
    public static final int tv_hint = R.id.tv_hint;
}
