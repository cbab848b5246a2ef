package library.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LibraryColorResources {
    public static final int MUST_READ_TEXT = R.color.MUST_READ_TEXT;
    public static final int TAG_BACKGROUND = R.color.TAG_BACKGROUND;
    public static final int TOP_TEXT = R.color.TOP_TEXT;
}
