package contactres;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactBindingIds {
    public static final int activity_contact_detail = R.layout.activity_contact_detail;
    public static final int activity_contactnext = R.layout.activity_contactnext;
    public static final int activity_contacts_next = R.layout.activity_contactnext;
    public static final int fragment_contact_new = R.layout.fragment_contact_new;
    public static final int item_contactnext_contacts = R.layout.item_contactnext_contacts;
    public static final int item_contactnext_depart = R.layout.item_contactnext_depart;
    public static final int layout_contact_new_head = R.layout.layout_contact_new_head;
}
