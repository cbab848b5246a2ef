package app.contacts.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class StringRes {
    public static final int firstAdminTitle = R.string.firstAdminTitle;
    public static final int personCountTitle = R.string.personCountTitle;
    public static final int secondAdminTitle = R.string.secondAdminTitle;
    public static final int staffIdTitle = R.string.staffIdTitle;
}
