package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactBindingIds {
    public static final int item_contact_detail = R.layout.item_contact_detail;
    public static final int item_contact_link_entry = R.layout.item_contact_link_entry;
    public static final int item_contact_link_list = R.layout.item_contact_link_list;
    public static final int item_contact_tag = R.layout.item_contact_tag;
    public static final int item_contact_tags = R.layout.item_contact_tags;
    public static final int item_contact_title_value = R.layout.item_contact_title_value;
}
