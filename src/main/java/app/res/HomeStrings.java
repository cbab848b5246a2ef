package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class HomeStrings {
    public static final int current_add = R.string.current_add;
}
