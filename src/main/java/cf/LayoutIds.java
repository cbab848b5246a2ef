package cf;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int actionText = R.layout.action_text;
    public static final int drawableTextItem = R.layout.drawable_text_item;
    public static final int emptyState = R.layout.empty_state;
    public static final int emptyView = R.layout.empty_view;
    public static final int faceMaskItem = R.layout.face_mask_item;
    public static final int iconTexts = R.layout.icon_texts;
    public static final int imageList = R.layout.image_list;
    public static final int item_seven_text = R.layout.item_seven_text;
    public static final int item_two_text = R.layout.item_two_text;
    public static final int layout_icon_text = R.layout.layout_icon_text;
    public static final int layout_list_title = R.layout.layout_list_title;
    public static final int layout_pager = R.layout.layout_pager;
    public static final int layout_search_header = R.layout.layout_search_header;
    public static final int layout_single_text = R.layout.layout_single_text;
    public static final int layout_text_pair = R.layout.layout_text_pair;
    public static final int layout_toolbar_page = R.layout.layout_toolbar_page;
    public static final int orderList = R.layout.order_list;
    public static final int photoGrid = R.layout.photo_grid;
    public static final int radioChoice = R.layout.radio_choice;
    public static final int recyclerContainer = R.layout.recycler_container;
    /** app.databinding.ScrollDetailBinding (the recycle slot hint) has its own layout; scroll_detail is other bindings'. */
    public static final int scrollDetail = R.layout.upload_tips_detail;
    public static final int searchForm = R.layout.search_form;
    public static final int textFooter = R.layout.text_footer;
    public static final int textItem = R.layout.text_item;
}
