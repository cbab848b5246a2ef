package storeres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactsStrings {
    public static final int bannerIndexFormat = R.string.bannerIndexFormat;
    public static final int departCodeFormat = R.string.departCodeFormat;
    public static final int openingDateFormat = R.string.openingDateFormat;
}
