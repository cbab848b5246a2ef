package s8;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StringIds {
    public static final int statementDate = R.string.statementDate;
}
