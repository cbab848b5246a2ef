package home.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class BindingVariables {
    public static final int recentSearch = com.ch999.soldalin.BR.recentSearch;
}
