package com.ch999.soldalin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The app module's mapper: binds the launcher's layout (activity_loading) and the main screen's (activity_main) to
 * their generated bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLOADING = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  /** The user module's login layout, until that module's own mapper (com.ch999.soldalin.user) is built. */
  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  /** The home tab's layout, until the home module's own mapper (com.ch999.soldalin.home) is built. */
  private static final int LAYOUT_FRAGMENTHOME = 4;

  /** The PC sign-in confirmation, also until the home module's mapper is built. */
  private static final int LAYOUT_ACTIVITYPCLOGIN = 5;

  /** The store camera list, also until the home module's mapper is built. */
  private static final int LAYOUT_ACTIVITYMONITOR = 6;

  /** A workbench menu page (NewMenuFragment), until the menu module's own mapper (com.ch999.soldalin.menu) is built. */
  private static final int LAYOUT_ITEMMENUVIEWPAGER = 7;

  /** The work-order list and its rows (OrderSystemActivity), also until the menu module's mapper is built. */
  private static final int LAYOUT_ACTIVITYORDERSYSTEM = 8;

  private static final int LAYOUT_ITEMORDERSYSTEMNEW = 9;

  /** Raising a work order (CreateWorkOrderActivity), also until the menu module's mapper is built. */
  private static final int LAYOUT_ACTIVITYCREATEWORKORDER = 11;

  private static final int LAYOUT_ITEMCLIENTLIST = 10;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading, LAYOUT_ACTIVITYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pc_login, LAYOUT_ACTIVITYPCLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monitor, LAYOUT_ACTIVITYMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_client_list, LAYOUT_ITEMCLIENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_view_pager, LAYOUT_ITEMMENUVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_system, LAYOUT_ACTIVITYORDERSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_system_new, LAYOUT_ITEMORDERSYSTEMNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_work_order, LAYOUT_ACTIVITYCREATEWORKORDER);
  }

  /** The module mappers (each brings in its own dependencies); the others join as they compile. */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new com.ch999.soldalin.contacts.DataBinderMapperImpl());
    result.add(new com.ch999.soldalin.face.DataBinderMapperImpl());
    result.add(new com.ch999.soldalin.message.DataBinderMapperImpl());
    result.add(new com.ch999.soldalin.order.DataBinderMapperImpl());
    result.add(new com.ch999.soldalin.store.DataBinderMapperImpl());
    result.add(new com.soldalin.imjiuxun.DataBinderMapperImpl());
    result.add(new com.soldalin.library.DataBinderMapperImpl());
    result.add(new com.ch999.soldalin.user.DataBinderMapperImpl());
    result.add(new com.ch999.soldalin.contact.DataBinderMapperImpl());
    result.add(new com.ch999.soldalin.inventory.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ACTIVITYLOADING) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if ("layout/activity_loading_0".equals(tag)) {
        return new binding.PermissionLoadingBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_loading is invalid. Received: " + tag);
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ACTIVITYMAIN) {
      if ("layout/activity_main_0".equals(view.getTag())) {
        return new com.ch999.soldalin.databinding.ActivityMainBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + view.getTag());
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ACTIVITYLOGIN) {
      if ("layout/activity_login_0".equals(view.getTag())) {
        return new app.databinding2.ActivityLoginBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + view.getTag());
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_FRAGMENTHOME) {
      if ("layout/fragment_home_0".equals(view.getTag())) {
        return new app.databinding.HomeCalnoNoBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + view.getTag());
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ACTIVITYPCLOGIN) {
      if ("layout/activity_pc_login_0".equals(view.getTag())) {
        return new app.databinding.PcLoginBinding2(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_pc_login is invalid. Received: " + view.getTag());
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ACTIVITYMONITOR) {
      if ("layout/activity_monitor_0".equals(view.getTag())) {
        return new app.databinding.MonitorActivityBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_monitor is invalid. Received: " + view.getTag());
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ITEMCLIENTLIST) {
      if ("layout/item_client_list_0".equals(view.getTag())) {
        return new app.databinding.ClientDetailBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_client_list is invalid. Received: " + view.getTag());
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ITEMMENUVIEWPAGER) {
      if ("layout/item_menu_view_pager_0".equals(view.getTag())) {
        return new app.binding6.PagerBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_menu_view_pager is invalid. Received: " + view.getTag());
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ACTIVITYORDERSYSTEM) {
      if ("layout/activity_order_system_0".equals(view.getTag())) {
        return new app.binding6.DrawerRefreshBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_order_system is invalid. Received: " + view.getTag());
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ITEMORDERSYSTEMNEW) {
      if ("layout/item_order_system_new_0".equals(view.getTag())) {
        return new app.binding6.WorkOrderListItemBinding(component, view);
      }
      throw new IllegalArgumentException("The tag for item_order_system_new is invalid. Received: " + view.getTag());
    }
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ACTIVITYCREATEWORKORDER) {
      if ("layout/activity_create_work_order_0".equals(view.getTag())) {
        return new app.binding6.EditFormBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for activity_create_work_order is invalid. Received: " + view.getTag());
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_main_0".equals(tag)) {
      return R.layout.activity_main;
    }
    if ("layout/activity_login_0".equals(tag)) {
      return R.layout.activity_login;
    }
    if ("layout/fragment_home_0".equals(tag)) {
      return R.layout.fragment_home;
    }
    if ("layout/activity_pc_login_0".equals(tag)) {
      return R.layout.activity_pc_login;
    }
    if ("layout/activity_monitor_0".equals(tag)) {
      return R.layout.activity_monitor;
    }
    if ("layout/item_client_list_0".equals(tag)) {
      return R.layout.item_client_list;
    }
    if ("layout/item_menu_view_pager_0".equals(tag)) {
      return R.layout.item_menu_view_pager;
    }
    if ("layout/activity_order_system_0".equals(tag)) {
      return R.layout.activity_order_system;
    }
    if ("layout/item_order_system_new_0".equals(tag)) {
      return R.layout.item_order_system_new;
    }
    if ("layout/activity_create_work_order_0".equals(tag)) {
      return R.layout.activity_create_work_order;
    }
    return "layout/activity_loading_0".equals(tag) ? R.layout.activity_loading : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
