package contacts;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LabelLayoutRes {
    public static final int BOLD_TEXT = R.layout.bold_text;
    public static final int ICON_TEXT = R.layout.icon_text;
    public static final int PAGE_TRACK = R.layout.page_track;
    public static final int RECYCLER_LIST = R.layout.recycler_list;
    public static final int SEARCH_INPUT = R.layout.search_input;
    public static final int SWIPE_CONTACT_ITEM = R.layout.swipe_contact_item;
    public static final int TITLE_CARD = R.layout.title_card;
}
