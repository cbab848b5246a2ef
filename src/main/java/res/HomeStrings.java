package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class HomeStrings {
    public static final int searchIdText = R.string.searchIdText;
    public static final int searchTypeText = R.string.searchTypeText;
    public static final int storeAreaFormat = R.string.storeAreaFormat;
    public static final int subToFormat = R.string.subToFormat;
}
