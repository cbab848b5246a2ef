package app.sales.assistant;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int avatarCard = R.layout.avatar_card;
    public static final int badgeFrame = R.layout.badge_frame;
    public static final int bold_text = R.layout.ai_sales_assistant_filter;
    public static final int camera_preview = R.layout.camera_preview;
    public static final int detailInfo = R.layout.ai_sales_assistant_qa_item;
    public static final int emptyFrame = R.layout.empty_frame;
    public static final int frame_tab_pager = R.layout.frame_tab_pager;
    public static final int headerBar = R.layout.header_bar;
    public static final int iconLabel = R.layout.ai_sales_assistant_tab;
    public static final int iconText = R.layout.icon_text_question;
    public static final int image_text = R.layout.image_text;
    public static final int priceRow = R.layout.ai_sales_assistant_qa_row;
    public static final int recyclerScreen = R.layout.ai_sales_assistant_qa_detail;
    public static final int recycler_list = R.layout.recycler_list;
    public static final int recycler_view = R.layout.recycler_view;
    public static final int refresh_list = R.layout.ai_sales_assistant_practice_list;
    public static final int round_image_text = R.layout.round_image_text;
    public static final int searchList = R.layout.ai_sales_assistant_qa_list;
    public static final int tab_pager = R.layout.tab_pager;
    public static final int tab_toolbar = R.layout.tab_toolbar;
    public static final int text_grid = R.layout.ai_sales_assistant_practice_item;
    public static final int toolbarPage = R.layout.ai_sales_assistant_qa;
    public static final int toolbar_list = R.layout.ai_sales_assistant_home;
}
