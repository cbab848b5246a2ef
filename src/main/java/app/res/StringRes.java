package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StringRes {
    public static final int departmentLoadFailed = R.string.departmentLoadFailed;
    public static final int frequentContactsTitle = R.string.frequentContactsTitle;
    public static final int searchLoadFailed = R.string.searchLoadFailed;
    public static final int searchResultEmpty = R.string.searchResultEmpty;
    public static final int userListEmpty = R.string.userListEmpty;
}
