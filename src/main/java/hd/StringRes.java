package hd;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StringRes {
    public static final int copySuccess = R.string.copySuccess;
}
