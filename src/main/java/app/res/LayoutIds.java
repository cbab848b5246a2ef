package app.res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int ITEM_GOODS = R.layout.item_goods;
    public static final int ITEM_PARAMETER = R.layout.item_parameter;
    public static final int ITEM_PARAMETER_ITEM = R.layout.item_parameter_item;
    public static final int ITEM_PURCHASING_DETAIL = R.layout.item_purchasing_detail;
    public static final int ITEM_SCAN_IMEI = R.layout.item_scan_imei;
    public static final int ITEM_SCAN_TYPE = R.layout.item_scan_type;
    public static final int base_status_empty = R.layout.base_status_empty;
    public static final int cardHeaderLayout = R.layout.card_header_layout;
    public static final int constraintDetail = R.layout.constraint_detail;
    public static final int editTextPair = R.layout.edit_text_pair;
    public static final int empty_view = R.layout.empty_view;
    public static final int filter = R.layout.filter;
    public static final int frame = R.layout.frame;
    public static final int horizontalRefresh = R.layout.horizontal_refresh;
    public static final int iconText = R.layout.icon_text;
    public static final int iconTextBanner = R.layout.icon_text_banner;
    public static final int iconTextItem = R.layout.icon_text_item;
    public static final int iconTextLayout = R.layout.icon_text_layout;
    public static final int iconTextRow = R.layout.icon_text_row;
    public static final int imageRecycler = R.layout.image_recycler;
    public static final int imageText = R.layout.image_text;
    public static final int imageTextLayout = R.layout.image_text_layout;
    public static final int itemClockTag = R.layout.item_clock_tag;
    public static final int itemDailyClock = R.layout.item_daily_clock;
    public static final int itemMonthlyAttendance = R.layout.item_monthly_attendance;
    public static final int itemSalesTotal = R.layout.item_sales_total;
    public static final int itemStorageNumber = R.layout.item_storage_number;
    public static final int itemTrendLegend = R.layout.item_trend_legend;
    public static final int item_cut_device = R.layout.item_cut_device;
    public static final int item_device_info = R.layout.item_device_info;
    public static final int item_door_profits_custom = R.layout.item_door_profits_custom;
    public static final int item_home_floor = R.layout.item_home_floor;
    public static final int item_monthly_window = R.layout.item_monthly_window;
    public static final int item_sale_staff_rank = R.layout.item_home_floor_ten_child;
    public static final int item_wifi_info = R.layout.item_wifi_info;
    public static final int layout_activity_recycler_empty = R.layout.layout_activity_recycler_empty;
    public static final int listSearch = R.layout.list_search;
    public static final int logStep = R.layout.log_step;
    public static final int pageTab = R.layout.page_tab;
    public static final int pjt_layout_empty = R.layout.pjt_layout_empty;
    public static final int plainRoot = R.layout.plain_root;
    public static final int rangeLabel = R.layout.range_label;
    // The library's directory path frame (binding10.RecyclerFrameBinding, list list); recycler_frame is binding8's (recycler_list).
    public static final int recyclerFrame = R.layout.recycler_frame_list;
    public static final int recyclerTextLayout = R.layout.recycler_text_layout;
    public static final int scrollMenu = R.layout.scroll_menu;
    public static final int singleText = R.layout.single_text;
    public static final int tagItem = R.layout.tag_item;
    public static final int threeRowLayout = R.layout.three_row_layout;
    public static final int titleText = R.layout.title_text;
    public static final int toolbarTabPager = R.layout.toolbar_tab_pager;
}
