package inventory;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int imageTextRecycler = R.layout.image_text_recycler;
    public static final int inputForm = R.layout.input_form;
    public static final int itemTransfer = R.layout.item_transfer;
    public static final int textImageItem = R.layout.text_image_item;
    public static final int toolbarSearchList = R.layout.toolbar_search_list;
}
