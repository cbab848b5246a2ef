package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactsLayoutIds {
    public static final int itemContactsAvatar = R.layout.item_contacts_avatar;
    public static final int itemContactsInput = R.layout.item_contacts_input;
    public static final int itemWorkingYear = R.layout.item_working_year;
}
