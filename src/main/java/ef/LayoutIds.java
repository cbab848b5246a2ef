package ef;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int d0 = R.layout.d0;
    public static final int iconTextItem = R.layout.icon_text_item;
    public static final int itemList = R.layout.item_list;
    public static final int listPage = R.layout.list_page;
    public static final int q0 = R.layout.q0;
    public static final int searchList = R.layout.search_list;
    public static final int transferList = R.layout.transfer_list;
}
