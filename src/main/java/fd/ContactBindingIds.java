package fd;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactBindingIds {
    public static final int contactExtraLayout = R.layout.contact_extra_layout;
    public static final int contactTitleLayout = R.layout.contact_title_layout;
    public static final int contactUserLayout = R.layout.contact_user_layout;
    public static final int departItemLayout = R.layout.item_contactnext_depart;
    public static final int userItemLayout = R.layout.item_contactnext_contacts;
}
