package libraryres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LibraryColors {
    public static final int load_more_hint_text = R.color.load_more_hint_text;
}
