/*
 * Maps the home module's layouts to their binding classes for the data binding framework.
 * layoutIds turns a layout resource id into a local index, and getDataBinder switches on that
 * index. It then checks the root view's tag against the expected string and builds the matching
 * binding. getLayoutId works the other way, from tag string to layout resource id through
 * LayoutTagIndex, so the two tables must list the same layouts. collectDependencies returns five
 * further mappers, the face mapper among them, for layouts not found here.
 */
package com.ch999.soldalin.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import layouts.LayoutIds;

import app.databinding.ActivityHomeSearchBinding;
import app.databinding.ClientDetailBinding;
import app.databinding.ConstraintDetailBinding;
import app.databinding.DoorProfitsItemBinding;
import app.databinding.DoorProfitsItemBinding2;
import app.databinding.DrawableListDataBinding;
import app.databinding.DrawableTextBinding;
import app.databinding.FloorItemBinding;
import app.databinding.FloorItemBinding3;
import app.databinding.FloorItemBindingImpl;
import app.databinding.FloorPagerBinding;
import app.databinding.HomeFloorBinding2;
import app.databinding.HomeFloorBinding3;
import app.databinding.HomeFloorItemBinding2;
import app.databinding.HomeFloorItemBindingImpl;
import app.databinding.HomeFloorItemBinding4;
import app.databinding.HomeFloorItemBinding6;
import app.databinding.HomeCalnoNoBinding;
import app.databinding.HotSellChildItemBinding;
import app.databinding.ItemHomeChartBinding;
import app.databinding.MonitorActivityBindingImpl;
import app.databinding.NoticeBinding;
import app.databinding.OrderSearchItemBinding;
import app.databinding.OrderSearchItemBinding2;
import app.databinding.PcLoginBinding2;
import app.databinding.RecentSearchBinding;
import app.databinding.RegisterFormBinding;
import app.databinding.SalesChildItemBindingImpl;
import app.databinding.SalesDataBinding;
import app.databinding.SalesItemBinding;
import app.databinding.SalesItemBinding3;
import app.databinding.SimpleTextBinding;
import app.databinding.StaffRankItemBinding;
import app.databinding.ToolBarListBinding;
import app.databinding.TrendItemBindingImpl;
import app.databinding.UserSearchItemBinding;
import app.databinding.AnnounceBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each layout resource id to a local index from 1 to 42 for the switch in getDataBinder.
     * A missing key reads as 0, which the switch treats as unknown. The capacity matches the 42
     * entries.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(42);

    static {
        // Each local index here must match a case label in getDataBinder. Renumbering one side
        // without the other sends views to the wrong binding class.
        layoutIds.put(LayoutIds.LAYOUT_ACTIVITY_HOME_SEARCH, 1);
        layoutIds.put(LayoutIds.LAYOUT_ACTIVITY_MONITOR, 2);
        layoutIds.put(LayoutIds.LAYOUT_ACTIVITY_ORDER_MINE, 3);
        layoutIds.put(LayoutIds.LAYOUT_ACTIVITY_PC_LOGIN, 4);
        layoutIds.put(LayoutIds.LAYOUT_ACTIVITY_REGISTER, 5);
        layoutIds.put(LayoutIds.LAYOUT_FRAGMENT_HOME, 6);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_CHARTS_LEGEND, 7);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_CLIENT_LIST, 8);
        // Indexes 9 to 27 cover the item_home_floor_* layouts in alphabetical order of their
        // suffix, the same order the switch cases follow.
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_CLASSIFIED, 9);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_EIGHT_CHILD, 10);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_EIGHT_CHILD_TEXT, 11);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_ELEVEN, 12);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_FIVE, 13);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_FIVE_LIST, 14);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_FOUR, 15);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_NINE_CHILD, 16);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_ONE, 17);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_SEVEN, 18);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_SIX, 19);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_SIX_LIST, 20);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_SIX_NEW, 21);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_TEN_CHILD, 22);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_THREE, 23);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_THREE_LIST, 24);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_TWELVE, 25);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_TWO, 26);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_TWO_SALEDATA, 27);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_MENU, 28);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_HOME_SALES_MARKER, 29);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_ORDER_SEARCH, 30);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_ORDER_SEARCH_IMEI, 31);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_RECENT_SEARCH, 32);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_SEARCH_USER_CONTACTS, 33);
        layoutIds.put(LayoutIds.LAYOUT_ITEM_SHARE_ORDER, 34);
        layoutIds.put(LayoutIds.LAYOUT_SEARCH_USER_INFO, 35);
        layoutIds.put(LayoutIds.LAYOUT_SEARCH_USER_ORDER, 36);
        // Indexes 1 to 36 follow the layout names alphabetically. The floor_* layouts at 37 to 42
        // and item_home_floor at 43 are appended after them, so a new entry needs only an unused
        // index and a matching case.
        layoutIds.put(LayoutIds.LAYOUT_FLOOR_ANNOUNCEMENT, 37);
        layoutIds.put(LayoutIds.LAYOUT_FLOOR_ATTENDANCE_NOTIFY, 38);
        layoutIds.put(LayoutIds.LAYOUT_FLOOR_ATTENDANCE_NOTIFY_NEW, 39);
        layoutIds.put(LayoutIds.LAYOUT_FLOOR_DOOR_PROFITS, 40);
        layoutIds.put(LayoutIds.LAYOUT_FLOOR_HOME_MENU, 41);
        layoutIds.put(LayoutIds.LAYOUT_FLOOR_LINKS, 42);
        // This key comes straight from the app's R class rather than LayoutIds. The last case in
        // the switch handles its index 43.
        layoutIds.put(com.ch999.soldalin.R.layout.item_home_floor, 43);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id that was never put, so an unmapped layout yields
        // index 0.
        int localizedLayoutId = layoutIds.get(layoutId);
        // The switch is entered for an unmapped layout (index 0 reaches default and returns null)
        // or for any tagged view. Only a mapped layout with an untagged root skips it and throws
        // below. Example: index 5 with a null tag throws, while index 0 with a null tag returns
        // null.
        if (localizedLayoutId <= 0 || view.getTag() != null) {
            switch (localizedLayoutId) {
                case 1:
                    // The tag must equal the exact string registered for this layout in
                    // LayoutTagIndex. Calling equals on the constant means a tag of another type
                    // simply fails the match and leads to the throw.
                    if ("layout/activity_home_search_0".equals(view.getTag())) {
                        return new ActivityHomeSearchBinding(component, view);
                    }
                    // A root view carrying another layout's tag is rejected with
                    // IllegalArgumentException, and the received tag is included in the message. A
                    // missing tag instead gives the RuntimeException at the end.
                    throw new IllegalArgumentException("The tag for activity_home_search is invalid. Received: " + view.getTag());
                case 2:
                    if ("layout/activity_monitor_0".equals(view.getTag())) {
                        return new MonitorActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_monitor is invalid. Received: " + view.getTag());
                case 3:
                    if ("layout/activity_order_mine_0".equals(view.getTag())) {
                        // activity_order_mine is bound through ToolBarListBinding. Binding class
                        // names do not follow layout names, so this switch is the only link
                        // between them.
                        return new ToolBarListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_order_mine is invalid. Received: " + view.getTag());
                case 4:
                    if ("layout/activity_pc_login_0".equals(view.getTag())) {
                        return new PcLoginBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pc_login is invalid. Received: " + view.getTag());
                case 5:
                    if ("layout/activity_register_0".equals(view.getTag())) {
                        return new RegisterFormBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + view.getTag());
                case 6:
                    if ("layout/fragment_home_0".equals(view.getTag())) {
                        // fragment_home pairs with HomeCalnoNoBinding. Pairings are fixed by case
                        // index alone, so renaming a layout or a binding class means editing this
                        // case.
                        return new HomeCalnoNoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + view.getTag());
                case 7:
                    if ("layout/item_charts_legend_0".equals(view.getTag())) {
                        return new TrendItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_charts_legend is invalid. Received: " + view.getTag());
                case 8:
                    if ("layout/item_client_list_0".equals(view.getTag())) {
                        return new ClientDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_client_list is invalid. Received: " + view.getTag());
                case 9:
                    if ("layout/item_home_floor_classified_0".equals(view.getTag())) {
                        return new AnnounceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_classified is invalid. Received: " + view.getTag());
                case 10:
                    if ("layout/item_home_floor_eight_child_0".equals(view.getTag())) {
                        return new SalesChildItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_eight_child is invalid. Received: " + view.getTag());
                case 11:
                    if ("layout/item_home_floor_eight_child_text_0".equals(view.getTag())) {
                        return new SalesItemBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_eight_child_text is invalid. Received: " + view.getTag());
                case 12:
                    if ("layout/item_home_floor_eleven_0".equals(view.getTag())) {
                        // FloorItemBindingImpl also serves floor_attendance_notify in case 38, so
                        // a change to that class affects both layouts.
                        return new FloorItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_eleven is invalid. Received: " + view.getTag());
                case 13:
                    if ("layout/item_home_floor_five_0".equals(view.getTag())) {
                        // HomeFloorItemBinding4 is also built for floor_door_profits in case 40.
                        return new HomeFloorItemBinding4(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_five is invalid. Received: " + view.getTag());
                case 14:
                    if ("layout/item_home_floor_five_list_0".equals(view.getTag())) {
                        return new DoorProfitsItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_five_list is invalid. Received: " + view.getTag());
                case 15:
                    if ("layout/item_home_floor_four_0".equals(view.getTag())) {
                        // HomeFloorItemBinding6 is shared with floor_links in case 42.
                        return new HomeFloorItemBinding6(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_four is invalid. Received: " + view.getTag());
                case 16:
                    if ("layout/item_home_floor_nine_child_0".equals(view.getTag())) {
                        return new HotSellChildItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_nine_child is invalid. Received: " + view.getTag());
                case 17:
                    if ("layout/item_home_floor_one_0".equals(view.getTag())) {
                        // FloorPagerBinding is shared with floor_home_menu in case 41.
                        return new FloorPagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_one is invalid. Received: " + view.getTag());
                case 18:
                    if ("layout/item_home_floor_seven_0".equals(view.getTag())) {
                        return new DrawableListDataBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_seven is invalid. Received: " + view.getTag());
                case 19:
                    if ("layout/item_home_floor_six_0".equals(view.getTag())) {
                        return new HomeFloorItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_six is invalid. Received: " + view.getTag());
                case 20:
                    if ("layout/item_home_floor_six_list_0".equals(view.getTag())) {
                        return new NoticeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_six_list is invalid. Received: " + view.getTag());
                case 21:
                    if ("layout/item_home_floor_six_new_0".equals(view.getTag())) {
                        // FloorItemBinding3 is also returned for floor_announcement in case 37.
                        return new FloorItemBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_six_new is invalid. Received: " + view.getTag());
                case 22:
                    if ("layout/item_home_floor_ten_child_0".equals(view.getTag())) {
                        return new StaffRankItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_ten_child is invalid. Received: " + view.getTag());
                case 23:
                    if ("layout/item_home_floor_three_0".equals(view.getTag())) {
                        return new HomeFloorBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_three is invalid. Received: " + view.getTag());
                case 24:
                    if ("layout/item_home_floor_three_list_0".equals(view.getTag())) {
                        return new DoorProfitsItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_three_list is invalid. Received: " + view.getTag());
                case 25:
                    if ("layout/item_home_floor_twelve_0".equals(view.getTag())) {
                        // HomeFloorBinding3 is shared with floor_attendance_notify_new in case 39.
                        return new HomeFloorBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_twelve is invalid. Received: " + view.getTag());
                case 26:
                    if ("layout/item_home_floor_two_0".equals(view.getTag())) {
                        return new ItemHomeChartBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_two is invalid. Received: " + view.getTag());
                case 27:
                    if ("layout/item_home_floor_two_saledata_0".equals(view.getTag())) {
                        return new SalesItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor_two_saledata is invalid. Received: " + view.getTag());
                case 28:
                    if ("layout/item_home_menu_0".equals(view.getTag())) {
                        return new FloorItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_menu is invalid. Received: " + view.getTag());
                case 29:
                    if ("layout/item_home_sales_marker_0".equals(view.getTag())) {
                        return new SalesDataBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_sales_marker is invalid. Received: " + view.getTag());
                case 30:
                    if ("layout/item_order_search_0".equals(view.getTag())) {
                        return new OrderSearchItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_search is invalid. Received: " + view.getTag());
                case 31:
                    if ("layout/item_order_search_imei_0".equals(view.getTag())) {
                        return new OrderSearchItemBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_order_search_imei is invalid. Received: " + view.getTag());
                case 32:
                    if ("layout/item_recent_search_0".equals(view.getTag())) {
                        return new RecentSearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_recent_search is invalid. Received: " + view.getTag());
                case 33:
                    if ("layout/item_search_user_contacts_0".equals(view.getTag())) {
                        return new UserSearchItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_search_user_contacts is invalid. Received: " + view.getTag());
                case 34:
                    if ("layout/item_share_order_0".equals(view.getTag())) {
                        return new SimpleTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_share_order is invalid. Received: " + view.getTag());
                case 35:
                    if ("layout/search_user_info_0".equals(view.getTag())) {
                        return new ConstraintDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_user_info is invalid. Received: " + view.getTag());
                case 36:
                    if ("layout/search_user_order_0".equals(view.getTag())) {
                        return new DrawableTextBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_user_order is invalid. Received: " + view.getTag());
                case 37:
                    if ("layout/floor_announcement_0".equals(view.getTag())) {
                        // Same binding class as item_home_floor_six_new in case 21; the tag check
                        // is what tells the two layouts apart.
                        return new FloorItemBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for floor_announcement is invalid. Received: " + view.getTag());
                case 38:
                    if ("layout/floor_attendance_notify_0".equals(view.getTag())) {
                        // Reuses the binding of item_home_floor_eleven from case 12.
                        return new FloorItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for floor_attendance_notify is invalid. Received: " + view.getTag());
                case 39:
                    if ("layout/floor_attendance_notify_new_0".equals(view.getTag())) {
                        // Reuses the binding of item_home_floor_twelve from case 25.
                        return new HomeFloorBinding3(component, view);
                    }
                    throw new IllegalArgumentException("The tag for floor_attendance_notify_new is invalid. Received: " + view.getTag());
                case 40:
                    if ("layout/floor_door_profits_0".equals(view.getTag())) {
                        // Reuses the binding of item_home_floor_five from case 13.
                        return new HomeFloorItemBinding4(component, view);
                    }
                    throw new IllegalArgumentException("The tag for floor_door_profits is invalid. Received: " + view.getTag());
                case 41:
                    if ("layout/floor_home_menu_0".equals(view.getTag())) {
                        // Reuses the binding of item_home_floor_one from case 17.
                        return new FloorPagerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for floor_home_menu is invalid. Received: " + view.getTag());
                case 42:
                    if ("layout/floor_links_0".equals(view.getTag())) {
                        // Reuses the binding of item_home_floor_four from case 15.
                        return new HomeFloorItemBinding6(component, view);
                    }
                    throw new IllegalArgumentException("The tag for floor_links is invalid. Received: " + view.getTag());
                case 43:
                    if ("layout/item_home_floor_0".equals(view.getTag())) {
                        // HomeFloorItemBindingImpl is used only here, for the entry keyed by
                        // R.layout.item_home_floor.
                        return new HomeFloorItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_home_floor is invalid. Received: " + view.getTag());
                // Reached only for index 0, a layout not mapped here. Returning null leaves the
                // layout to the dependency mappers.
                default:
                    return null;
            }
        }
        // Only a mapped layout whose root view has no tag gets here.
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This overload never builds a binding. It returns null for a null or empty array, an
        // unmapped layout or a tagged first view. It throws only when the layout is mapped and
        // views[0] has no tag. Example: a mapped layout with views[0] tagged returns null.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // Reverse lookup from tag string to layout resource id. A null tag, or one not registered,
        // gives 0. Example: "layout/item_home_menu_0" returns LayoutIds.LAYOUT_ITEM_HOME_MENU.
        if (tag == null || (tmpVal = LayoutTagIndex.layoutTagIds.get(tag)) == null) {
            return 0;
        }
        // Unboxes the stored Integer; the null check above ensures this cannot throw.
        return tmpVal.intValue();
    }

    public static class LayoutTagIndex {
        /**
         * Holds one entry per layout, 42 in all. A capacity of 42 gives a table of 64 with a
         * threshold of 48, so filling it never rehashes.
         */
        public static final HashMap<String, Integer> layoutTagIds = new HashMap<>(42);

        static {
            // Each tag string here must match the string tested in the corresponding switch case,
            // or getLayoutId and getDataBinder disagree about the layout.
            layoutTagIds.put("layout/activity_home_search_0", Integer.valueOf(LayoutIds.LAYOUT_ACTIVITY_HOME_SEARCH));
            layoutTagIds.put("layout/activity_monitor_0", Integer.valueOf(LayoutIds.LAYOUT_ACTIVITY_MONITOR));
            layoutTagIds.put("layout/activity_order_mine_0", Integer.valueOf(LayoutIds.LAYOUT_ACTIVITY_ORDER_MINE));
            layoutTagIds.put("layout/activity_pc_login_0", Integer.valueOf(LayoutIds.LAYOUT_ACTIVITY_PC_LOGIN));
            layoutTagIds.put("layout/activity_register_0", Integer.valueOf(LayoutIds.LAYOUT_ACTIVITY_REGISTER));
            layoutTagIds.put("layout/fragment_home_0", Integer.valueOf(LayoutIds.LAYOUT_FRAGMENT_HOME));
            layoutTagIds.put("layout/item_charts_legend_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_CHARTS_LEGEND));
            layoutTagIds.put("layout/item_client_list_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_CLIENT_LIST));
            layoutTagIds.put("layout/item_home_floor_classified_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_CLASSIFIED));
            layoutTagIds.put("layout/item_home_floor_eight_child_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_EIGHT_CHILD));
            layoutTagIds.put("layout/item_home_floor_eight_child_text_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_EIGHT_CHILD_TEXT));
            layoutTagIds.put("layout/item_home_floor_eleven_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_ELEVEN));
            layoutTagIds.put("layout/item_home_floor_five_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_FIVE));
            layoutTagIds.put("layout/item_home_floor_five_list_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_FIVE_LIST));
            layoutTagIds.put("layout/item_home_floor_four_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_FOUR));
            layoutTagIds.put("layout/item_home_floor_nine_child_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_NINE_CHILD));
            layoutTagIds.put("layout/item_home_floor_one_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_ONE));
            layoutTagIds.put("layout/item_home_floor_seven_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_SEVEN));
            layoutTagIds.put("layout/item_home_floor_six_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_SIX));
            layoutTagIds.put("layout/item_home_floor_six_list_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_SIX_LIST));
            layoutTagIds.put("layout/item_home_floor_six_new_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_SIX_NEW));
            layoutTagIds.put("layout/item_home_floor_ten_child_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_TEN_CHILD));
            layoutTagIds.put("layout/item_home_floor_three_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_THREE));
            layoutTagIds.put("layout/item_home_floor_three_list_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_THREE_LIST));
            layoutTagIds.put("layout/item_home_floor_twelve_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_TWELVE));
            layoutTagIds.put("layout/item_home_floor_two_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_TWO));
            layoutTagIds.put("layout/item_home_floor_two_saledata_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_FLOOR_TWO_SALEDATA));
            layoutTagIds.put("layout/item_home_menu_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_MENU));
            layoutTagIds.put("layout/item_home_sales_marker_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_HOME_SALES_MARKER));
            layoutTagIds.put("layout/item_order_search_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_ORDER_SEARCH));
            layoutTagIds.put("layout/item_order_search_imei_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_ORDER_SEARCH_IMEI));
            layoutTagIds.put("layout/item_recent_search_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_RECENT_SEARCH));
            layoutTagIds.put("layout/item_search_user_contacts_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_SEARCH_USER_CONTACTS));
            layoutTagIds.put("layout/item_share_order_0", Integer.valueOf(LayoutIds.LAYOUT_ITEM_SHARE_ORDER));
            layoutTagIds.put("layout/search_user_info_0", Integer.valueOf(LayoutIds.LAYOUT_SEARCH_USER_INFO));
            layoutTagIds.put("layout/search_user_order_0", Integer.valueOf(LayoutIds.LAYOUT_SEARCH_USER_ORDER));
            // The floor_* tags are registered in the same order as their layoutIds indexes 37 to
            // 42. Order does not affect lookups in a HashMap.
            layoutTagIds.put("layout/floor_announcement_0", Integer.valueOf(LayoutIds.LAYOUT_FLOOR_ANNOUNCEMENT));
            layoutTagIds.put("layout/floor_attendance_notify_0", Integer.valueOf(LayoutIds.LAYOUT_FLOOR_ATTENDANCE_NOTIFY));
            layoutTagIds.put("layout/floor_attendance_notify_new_0", Integer.valueOf(LayoutIds.LAYOUT_FLOOR_ATTENDANCE_NOTIFY_NEW));
            layoutTagIds.put("layout/floor_door_profits_0", Integer.valueOf(LayoutIds.LAYOUT_FLOOR_DOOR_PROFITS));
            layoutTagIds.put("layout/floor_home_menu_0", Integer.valueOf(LayoutIds.LAYOUT_FLOOR_HOME_MENU));
            layoutTagIds.put("layout/floor_links_0", Integer.valueOf(LayoutIds.LAYOUT_FLOOR_LINKS));
            // The value is R.layout.item_home_floor, the same key used in layoutIds, so both
            // tables agree for this layout.
            layoutTagIds.put("layout/item_home_floor_0", Integer.valueOf(com.ch999.soldalin.R.layout.item_home_floor));
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 5 matches the five mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.ch999.device.DataBinderMapperImpl());
        result.add(new com.ch999.soldalin.base.DataBinderMapperImpl());
        // The face mapper holds no layouts. Its own dependency list repeats four of the mappers
        // added here.
        result.add(new com.ch999.soldalin.face.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // Only id 0 maps to "_all"; every other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
