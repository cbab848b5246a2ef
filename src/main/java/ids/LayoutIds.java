package ids;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class LayoutIds {
    public static final int activityRegister = R.layout.activity_register;
    public static final int detailForm = R.layout.detail_form;
    public static final int dialog_buttons = R.layout.dialog_buttons;
    public static final int editText = R.layout.edit_text;
    public static final int home_main = R.layout.home_main;
    public static final int itemHomeMenuPage = R.layout.item_home_menu_page;
    public static final int listWithTitle = R.layout.list_with_title;
    public static final int order_search_item = R.layout.order_search_item;
    public static final int profile_card = R.layout.profile_card;
    public static final int recyclerView = R.layout.recycler_view;
    public static final int refreshList = R.layout.refresh_recycler_list;
    public static final int singleText = R.layout.single_text;
    public static final int staff_rank_list = R.layout.staff_rank_list;
    public static final int stats_card = R.layout.stats_card;
    public static final int title_row = R.layout.title_row;
}
