package qf;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class Layouts {
    public static final int banner = R.layout.banner;
    public static final int detail = R.layout.detail;
    public static final int item_card = R.layout.item_card;
    public static final int list_item = R.layout.list_item;
    public static final int pager_layout = R.layout.pager_layout;
    public static final int title = R.layout.title;
}
