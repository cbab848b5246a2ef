package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class Strings {
    public static final int defaultError = R.string.defaultError;
    public static final int loadFailed = R.string.loadFailed;
}
