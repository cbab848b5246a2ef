package app.resources.ids;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class Layouts {
    public static final int activityAnnex = R.layout.activity_annex;
    public static final int activityCreateWorkOrder = R.layout.activity_create_work_order;
    public static final int activityMenuSearch = R.layout.activity_menu_search;
    public static final int activityOrderSystemDeal = R.layout.activity_order_system_deal;
    public static final int activityOrderSystemDetail = R.layout.activity_order_system_detail;
    public static final int activity_annex = R.layout.activity_annex;
    public static final int activity_create_work_order = R.layout.activity_create_work_order;
    public static final int activity_cutting_film = R.layout.activity_cutting_film;
    public static final int activity_menu_search = R.layout.activity_menu_search;
    public static final int activity_order_system = R.layout.activity_order_system;
    public static final int activity_order_system_add_process = R.layout.activity_order_system_add_process;
    public static final int activity_order_system_deal = R.layout.activity_order_system_deal;
    public static final int activity_order_system_detail = R.layout.activity_order_system_detail;
    public static final int cuttingFilm = R.layout.activity_cutting_film;
    public static final int emptyLayout = R.layout.empty_layout;
    public static final int emptyView = R.layout.empty_view;
    public static final int filterChild = R.layout.filter_child;
    public static final int filterParent = R.layout.filter_parent;
    public static final int itemAdjunctUpload = R.layout.item_adjunct_upload;
    public static final int itemAnnexRecords = R.layout.item_annex_records;
    public static final int itemCutTag = R.layout.item_cut_tag;
    public static final int itemCutTagHistory = R.layout.item_cut_tag_history;
    public static final int itemCuttingFilm = R.layout.item_cutting_film;
    public static final int itemCuttingFilmAssociation = R.layout.item_cutting_film_association;
    public static final int itemCuttingFilmCommon = R.layout.item_cutting_film_common;
    public static final int itemMenuChild = R.layout.item_menu_child;
    public static final int itemMenuEditBottom = R.layout.item_menu_edit_bottom;
    public static final int itemMenuEditMenu = R.layout.item_menu_edit_menu;
    public static final int itemMenuEditTitle = R.layout.item_menu_edit_title;
    public static final int itemMenuSide = R.layout.item_menu_side;
    public static final int itemMenuTab = R.layout.item_menu_tab;
    public static final int itemSearchHistory = R.layout.item_search_history;
    public static final int item_app_navigation = R.layout.item_app_navigation;
    public static final int item_menu_right_head = R.layout.item_menu_right_head;
    public static final int item_menu_search_history = R.layout.item_menu_search_history;
    public static final int item_menu_search_tag = R.layout.item_menu_search_tag;
    public static final int item_menu_view_pager = R.layout.item_menu_view_pager;
    public static final int item_order_system = R.layout.item_order_system;
    public static final int item_order_system_new = R.layout.item_order_system_new;
    public static final int layoutSearchHistory = R.layout.layout_search_history;
    public static final int layoutWorkOrderList = R.layout.layout_work_order_list;
    public static final int layout_menu_viewpager = R.layout.layout_menu_viewpager;
    /** The page PagerBinding binds (the menu module's mapper pairs item_menu_view_pager with it). */
    public static final int menuCategoryPage = R.layout.item_menu_view_pager;
    public static final int menuEmpty = R.layout.menu_empty;
    public static final int oamenu_gridview_item = R.layout.oamenu_gridview_item;
    public static final int orderPanelTitle = R.layout.order_panel_title;
    public static final int orderPanelValue = R.layout.order_panel_value;
    public static final int statementScreenChild = R.layout.statement_screen_child;
    public static final int statementScreenCode = R.layout.statement_screen_code;
    public static final int toolbarList = R.layout.toolbar_list;
    public static final int toolbarRecycler = R.layout.toolbar_recycler;
}
