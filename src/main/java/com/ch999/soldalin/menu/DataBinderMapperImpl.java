/*
 * Resolves layout resource ids and layout tag strings to data binding objects for seventeen
 * layouts, as a DataBinderMapper. getDataBinder converts a resource id to a local case number
 * through layoutIdByResId, requires the root view's tag to equal the one string for that layout,
 * and then constructs the binding class for that case. getLayoutId reverses the mapping, from tag
 * string to resource id, through InnerLayoutIdLookup.sKeys, which covers the same seventeen
 * layouts. collectDependencies lists the same four further mappers, in the same order, as the
 * inventory package's DataBinderMapperImpl.
 */
package com.ch999.soldalin.menu;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.Layouts;

import app.binding6.MenuChildItemBinding;
import app.binding6.ToolbarRecyclerBindingImpl;
import app.binding6.TitleTextBindingImpl;
import app.binding6.EditFormBindingImpl;
import app.binding6.ChildItemBindingImpl;
import app.binding6.PagerBindingImpl;
import app.binding6.SearchActivityBindingImpl;
import app.binding6.WorkOrderDetailBindingImpl;
import app.binding6.WorkOrderListItemBinding;
import app.binding6.FileDetailBinding;
import app.binding6.PagerRecyclerBinding;
import app.binding6.DrawerRefreshBinding;
import app.binding6.MenuItemBinding;
import app.binding6.FileEditFormBinding;
import app.binding6.OrderDetailBinding2;
import com.ch999.soldalin.menu.databinding.ItemAppNavigationBindingImpl;
import app.binding6.CuttingFilmBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource id to a case number from 1 to 17. Numbering starts at 1 because
   * SparseIntArray.get returns 0 for an absent key, so 0 is left to mean "not one of these
   * layouts". The capacity of 17 equals the entry count.
   */
  public static final SparseIntArray layoutIdByResId = new SparseIntArray(17);

  static {
    // For example, Layouts.activity_cutting_film is stored as 3, which leads to the case that
    // builds CuttingFilmBindingImpl.
    layoutIdByResId.put(Layouts.activity_annex, 1);
    layoutIdByResId.put(Layouts.activity_create_work_order, 2);
    layoutIdByResId.put(Layouts.activity_cutting_film, 3);
    layoutIdByResId.put(Layouts.activity_menu_search, 4);
    layoutIdByResId.put(Layouts.activity_order_system, 5);
    layoutIdByResId.put(Layouts.activity_order_system_add_process, 6);
    layoutIdByResId.put(Layouts.activity_order_system_deal, 7);
    layoutIdByResId.put(Layouts.activity_order_system_detail, 8);
    layoutIdByResId.put(Layouts.item_app_navigation, 9);
    layoutIdByResId.put(Layouts.item_menu_right_head, 10);
    layoutIdByResId.put(Layouts.item_menu_search_history, 11);
    layoutIdByResId.put(Layouts.item_menu_search_tag, 12);
    layoutIdByResId.put(Layouts.item_menu_view_pager, 13);
    layoutIdByResId.put(Layouts.item_order_system, 14);
    layoutIdByResId.put(Layouts.item_order_system_new, 15);
    layoutIdByResId.put(Layouts.layout_menu_viewpager, 16);
    layoutIdByResId.put(Layouts.oamenu_gridview_item, 17);
  }

  /**
   * Returns a new list of four new mapper instances on each call, with the base adapters mapper
   * first. A fresh list is built every time, so a caller's changes to it do not reach later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ch999.device.DataBinderMapperImpl());
    result.add(new com.ch999.soldalin.base.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds a single root view. For example, Layouts.activity_menu_search gives case 4, and a view
   * tagged "layout/activity_menu_search_0" yields SearchActivityBindingImpl; any other tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0, which skips the whole block and returns null without
    // touching the view.
    int localizedLayoutId = layoutIdByResId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws here, before any case is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag literal. Because equals is called on the literal, a
      // non-String tag compares false and throws IllegalArgumentException with the received value.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_annex_0".equals(tag)) {
            return new ToolbarRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_annex is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_create_work_order_0".equals(tag)) {
            return new EditFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_work_order is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_cutting_film_0".equals(tag)) {
            return new CuttingFilmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cutting_film is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_menu_search_0".equals(tag)) {
            return new SearchActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_menu_search is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_order_system_0".equals(tag)) {
            return new DrawerRefreshBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_system is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_order_system_add_process_0".equals(tag)) {
            return new FileDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_system_add_process is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_order_system_deal_0".equals(tag)) {
            return new FileEditFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_system_deal is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_order_system_detail_0".equals(tag)) {
            return new OrderDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_system_detail is invalid. Received: " + tag);
        }
        case  9: {
          // ItemAppNavigationBindingImpl is the one binding class here imported from this
          // package's databinding subpackage; the others come from app.binding6.
          if("layout/item_app_navigation_0".equals(tag)) {
            return new ItemAppNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_app_navigation is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/item_menu_right_head_0".equals(tag)) {
            return new MenuChildItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_right_head is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/item_menu_search_history_0".equals(tag)) {
            return new TitleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_search_history is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/item_menu_search_tag_0".equals(tag)) {
            return new ChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_search_tag is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/item_menu_view_pager_0".equals(tag)) {
            return new PagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu_view_pager is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/item_order_system_0".equals(tag)) {
            return new WorkOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_system is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/item_order_system_new_0".equals(tag)) {
            return new WorkOrderListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_system_new is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/layout_menu_viewpager_0".equals(tag)) {
            return new PagerRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_menu_viewpager is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/oamenu_gridview_item_0".equals(tag)) {
            return new MenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for oamenu_gridview_item is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that the id belongs to none of these seventeen layouts.
    return null;
  }

  /**
   * Handles an array of root views. A null or empty array returns null at once; for a listed id
   * only the first view's tag is checked for null, and every path ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdByResId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag such as "layout/item_order_system_0" into Layouts.item_order_system. A null or
   * unknown tag gives 0, the same value that marks an absent id in layoutIdByResId.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing of a missing entry, which would otherwise throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder whose static table is built on first access to sKeys, normally the first
   * getLayoutId call with a non-null tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 17 equals the number of entries put below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // Keys must match the tag literals in getDataBinder exactly. Putting the same key twice
      // keeps only the later id.
      sKeys.put("layout/activity_annex_0", Layouts.activity_annex);
      sKeys.put("layout/activity_create_work_order_0", Layouts.activity_create_work_order);
      sKeys.put("layout/activity_cutting_film_0", Layouts.activity_cutting_film);
      sKeys.put("layout/activity_menu_search_0", Layouts.activity_menu_search);
      sKeys.put("layout/activity_order_system_0", Layouts.activity_order_system);
      sKeys.put("layout/activity_order_system_add_process_0", Layouts.activity_order_system_add_process);
      sKeys.put("layout/activity_order_system_deal_0", Layouts.activity_order_system_deal);
      sKeys.put("layout/activity_order_system_detail_0", Layouts.activity_order_system_detail);
      sKeys.put("layout/item_app_navigation_0", Layouts.item_app_navigation);
      sKeys.put("layout/item_menu_right_head_0", Layouts.item_menu_right_head);
      sKeys.put("layout/item_menu_search_history_0", Layouts.item_menu_search_history);
      sKeys.put("layout/item_menu_search_tag_0", Layouts.item_menu_search_tag);
      sKeys.put("layout/item_menu_view_pager_0", Layouts.item_menu_view_pager);
      sKeys.put("layout/item_order_system_0", Layouts.item_order_system);
      sKeys.put("layout/item_order_system_new_0", Layouts.item_order_system_new);
      sKeys.put("layout/layout_menu_viewpager_0", Layouts.layout_menu_viewpager);
      sKeys.put("layout/oamenu_gridview_item_0", Layouts.oamenu_gridview_item);
    }
  }

  /**
   * Returns "_all" for id 0 and null for every other id.
   */
  @Override // androidx.databinding.DataBinderMapper
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
