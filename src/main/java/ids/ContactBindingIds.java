package ids;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactBindingIds {
    public static final int contact_toolbar = R.layout.contact_toolbar;
    public static final int layout_contact_new_head = R.layout.layout_contact_new_head;
}
