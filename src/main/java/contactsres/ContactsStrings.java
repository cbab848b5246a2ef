package contactsres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactsStrings {
    public static final int firstAdminLabel = R.string.firstAdminLabel;
    public static final int memberCountFormat = R.string.memberCountFormat;
    public static final int memberCountLabel = R.string.memberCountLabel;
    public static final int secondAdminLabel = R.string.secondAdminLabel;
}
