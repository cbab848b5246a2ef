package layouts;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int LAYOUT_ACTIVITY_HOME_SEARCH = R.layout.activity_home_search;
    public static final int LAYOUT_ACTIVITY_MONITOR = R.layout.activity_monitor;
    public static final int LAYOUT_ACTIVITY_ORDER_MINE = R.layout.activity_order_mine;
    public static final int LAYOUT_ACTIVITY_PC_LOGIN = R.layout.activity_pc_login;
    public static final int LAYOUT_ACTIVITY_REGISTER = R.layout.activity_register;
    public static final int LAYOUT_FRAGMENT_HOME = R.layout.fragment_home;
    public static final int LAYOUT_ITEM_CHARTS_LEGEND = R.layout.item_charts_legend;
    public static final int LAYOUT_ITEM_CLIENT_LIST = R.layout.item_client_list;
    public static final int LAYOUT_ITEM_HOME_FLOOR_CLASSIFIED = R.layout.item_home_floor_classified;
    public static final int LAYOUT_ITEM_HOME_FLOOR_EIGHT_CHILD = R.layout.item_home_floor_eight_child;
    public static final int LAYOUT_ITEM_HOME_FLOOR_EIGHT_CHILD_TEXT = R.layout.item_home_floor_eight_child_text;
    public static final int LAYOUT_ITEM_HOME_FLOOR_ELEVEN = R.layout.item_home_floor_eleven;
    public static final int LAYOUT_ITEM_HOME_FLOOR_FIVE = R.layout.item_home_floor_five;
    public static final int LAYOUT_ITEM_HOME_FLOOR_FIVE_LIST = R.layout.item_home_floor_five_list;
    public static final int LAYOUT_ITEM_HOME_FLOOR_FOUR = R.layout.item_home_floor_four;
    public static final int LAYOUT_ITEM_HOME_FLOOR_NINE_CHILD = R.layout.item_home_floor_nine_child;
    public static final int LAYOUT_ITEM_HOME_FLOOR_ONE = R.layout.item_home_floor_one;
    public static final int LAYOUT_ITEM_HOME_FLOOR_SEVEN = R.layout.item_home_floor_seven;
    public static final int LAYOUT_ITEM_HOME_FLOOR_SIX = R.layout.item_home_floor_six;
    public static final int LAYOUT_ITEM_HOME_FLOOR_SIX_LIST = R.layout.item_home_floor_six_list;
    public static final int LAYOUT_ITEM_HOME_FLOOR_SIX_NEW = R.layout.item_home_floor_six_new;
    public static final int LAYOUT_ITEM_HOME_FLOOR_TEN_CHILD = R.layout.item_home_floor_ten_child;
    public static final int LAYOUT_ITEM_HOME_FLOOR_THREE = R.layout.item_home_floor_three;
    public static final int LAYOUT_ITEM_HOME_FLOOR_THREE_LIST = R.layout.item_home_floor_three_list;
    public static final int LAYOUT_ITEM_HOME_FLOOR_TWELVE = R.layout.item_home_floor_twelve;
    public static final int LAYOUT_ITEM_HOME_FLOOR_TWO = R.layout.item_home_floor_two;
    public static final int LAYOUT_ITEM_HOME_FLOOR_TWO_SALEDATA = R.layout.item_home_floor_two_saledata;
    public static final int LAYOUT_ITEM_HOME_MENU = R.layout.item_home_menu;
    public static final int LAYOUT_ITEM_HOME_SALES_MARKER = R.layout.item_home_sales_marker;
    public static final int LAYOUT_ITEM_ORDER_SEARCH = R.layout.item_order_search;
    public static final int LAYOUT_ITEM_ORDER_SEARCH_IMEI = R.layout.item_order_search_imei;
    public static final int LAYOUT_ITEM_RECENT_SEARCH = R.layout.item_recent_search;
    public static final int LAYOUT_ITEM_SEARCH_USER_CONTACTS = R.layout.item_search_user_contacts;
    public static final int LAYOUT_ITEM_SHARE_ORDER = R.layout.item_share_order;
    public static final int LAYOUT_SEARCH_USER_INFO = R.layout.search_user_info;
    public static final int LAYOUT_SEARCH_USER_ORDER = R.layout.search_user_order;
    public static final int activity_warehouse_receipt = R.layout.activity_warehouse_receipt;
    public static final int item_purchasing_result_confirm = R.layout.item_purchasing_result_confirm;
    public static final int LAYOUT_FLOOR_ANNOUNCEMENT = R.layout.floor_announcement;
    public static final int LAYOUT_FLOOR_ATTENDANCE_NOTIFY = R.layout.floor_attendance_notify;
    public static final int LAYOUT_FLOOR_ATTENDANCE_NOTIFY_NEW = R.layout.floor_attendance_notify_new;
    public static final int LAYOUT_FLOOR_DOOR_PROFITS = R.layout.floor_door_profits;
    public static final int LAYOUT_FLOOR_HOME_MENU = R.layout.floor_home_menu;
    public static final int LAYOUT_FLOOR_LINKS = R.layout.floor_links;
}
