package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class ContactBindingIds {
    public static final int ACTIVITY_CONTACT_DETAIL = R.layout.activity_contact_detail;
    public static final int BOTTOM_SHEET = R.layout.bottom_sheet;
    public static final int LEVEL_ITEM = R.layout.level_item;
    public static final int WORK_AGE_POPUP = R.layout.work_age_popup;
}
