/*
 * Resolves layout resource ids and layout tag strings to data binding objects for twenty layouts,
 * acting as a DataBinderMapper. getDataBinder turns a resource id into a local case number through
 * layoutIdByResId, checks the root view's tag against the single string expected for that layout,
 * and only then constructs the matching binding class. getLayoutId goes the other way, from a tag
 * string back to a resource id, through InnerLayoutIdLookup.sKeys, and both tables list the same
 * twenty layouts. collectDependencies names four further mappers, and the static tables are filled
 * once, when their class is initialized.
 */
package com.ch999.soldalin.inventory;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import inventoryres.LayoutIds;

import app.binding4.FilterItemBinding;
import app.binding4.TransferFilterItemBinding;
import app.binding4.TransferOutBindingImpl;
import app.binding4.PurchasingResultBinding;
import app.binding4.TransferOrderItemBinding;
import app.binding4.QuickTransferItemBinding;
import app.binding4.PurchasingDetailsBinding;
import app.binding4.TransferOrderDetailBindingImpl;
import app.binding4.QuickTransferItemBindingImpl;
import app.binding4.PurchasingDetailsBinding3;
import app.binding4.RepairTransferDetailBinding2;
import app.binding4.QuickTransferListBindingImpl;
import app.binding4.RepairTransferItemBinding;
import app.binding4.ScanListItemBinding;
import app.binding4.RecycleQuickTransferBinding;
import app.binding4.RecycleTransferActivityBinding;
import app.binding4.ActivityTransferDetailBindingImpl;
import app.binding4.ActivityListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource id to a local case number from 1 to 20. The numbers start at 1 because
   * SparseIntArray.get returns 0 for an absent key, so 0 must stay free to mean "not one of these
   * layouts". The initial capacity of 20 equals the entry count.
   */
  public static final SparseIntArray layoutIdByResId = new SparseIntArray(20);

  static {
    // Each resource id must appear once, because putting an existing key again replaces its case
    // number. A number with no matching case in the switch would pass the lookup but fall through
    // to return null.
    layoutIdByResId.put(LayoutIds.activity_purchasing_confirm, 1);
    layoutIdByResId.put(LayoutIds.activity_purchasing_system_details, 2);
    layoutIdByResId.put(LayoutIds.activity_quick_transfer_list, 3);
    layoutIdByResId.put(LayoutIds.activity_recycle_quick_transfer_list, 4);
    layoutIdByResId.put(LayoutIds.activity_recycle_transfer, 5);
    layoutIdByResId.put(LayoutIds.activity_recycle_transfer_detail, 6);
    layoutIdByResId.put(LayoutIds.activity_repair_transfer_detail, 7);
    layoutIdByResId.put(LayoutIds.activity_transferout, 8);
    layoutIdByResId.put(LayoutIds.activity_warehouse_receipt, 9);
    layoutIdByResId.put(LayoutIds.item_quick_transfer_pro, 10);
    layoutIdByResId.put(LayoutIds.item_recycle_quick_transfer_pro, 11);
    layoutIdByResId.put(LayoutIds.item_repair_transfer_detail, 12);
    layoutIdByResId.put(LayoutIds.item_repair_transfer_list, 13);
    layoutIdByResId.put(LayoutIds.item_scanlist, 14);
    layoutIdByResId.put(LayoutIds.item_transfer_filter, 15);
    layoutIdByResId.put(LayoutIds.item_transfer_filter_content, 16);
    layoutIdByResId.put(LayoutIds.item_transferout, 17);
    layoutIdByResId.put(LayoutIds.item_transferout_detail, 18);
    // The switch branch is chosen by the case number, not by the order of these calls, so entries
    // 19 and 20 can follow the item layouts as they do here.
    layoutIdByResId.put(LayoutIds.activity_repair_transfer_list, 19);
    layoutIdByResId.put(LayoutIds.activity_transferout_detail, 20);
  }

  /**
   * Builds a new list of four new mapper instances on every call, in a fixed order: the base
   * adapters mapper from the data binding library first, then three others named by class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ch999.device.DataBinderMapperImpl());
    result.add(new com.ch999.soldalin.base.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds a single root view. For example, layoutId LayoutIds.activity_transferout maps to case 8,
   * and a view tagged "layout/activity_transferout_0" yields a TransferOutBindingImpl. The same id
   * with any other tag throws IllegalArgumentException, while an id absent from the table returns
   * null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdByResId.get(layoutId);
    // Only the 20 layouts above are handled. Any other id returns null instead of throwing, so a
    // layout not listed here is never rejected by this mapper.
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of this mapper's layouts, so views
      // for other ids are not required to carry a tag.
      final Object tag = view.getTag();
      // A missing tag fails here with a RuntimeException before the switch runs, so a listed
      // layout with no tag never reaches the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout name with a "layout/" prefix and a "_0"
      // suffix. Anything else throws IllegalArgumentException naming the layout and the received
      // tag.
      switch(localizedLayoutId) {
        case  1: {
          // Because equals is called on the literal, a tag that is not a String simply compares
          // false and takes the throw below instead of failing with a cast error.
          if("layout/activity_purchasing_confirm_0".equals(tag)) {
            return new PurchasingDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchasing_confirm is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_purchasing_system_details_0".equals(tag)) {
            return new PurchasingDetailsBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchasing_system_details is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_quick_transfer_list_0".equals(tag)) {
            return new QuickTransferListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_transfer_list is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_recycle_quick_transfer_list_0".equals(tag)) {
            return new RecycleQuickTransferBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_quick_transfer_list is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_recycle_transfer_0".equals(tag)) {
            return new RecycleTransferActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_transfer is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/activity_recycle_transfer_detail_0".equals(tag)) {
            return new ActivityTransferDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recycle_transfer_detail is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/activity_repair_transfer_detail_0".equals(tag)) {
            return new ActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_repair_transfer_detail is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/activity_transferout_0".equals(tag)) {
            return new TransferOutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transferout is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/activity_warehouse_receipt_0".equals(tag)) {
            return new PurchasingResultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_warehouse_receipt is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/item_quick_transfer_pro_0".equals(tag)) {
            return new QuickTransferItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quick_transfer_pro is invalid. Received: " + tag);
        }
        // Cases 10 and 11 build different classes, QuickTransferItemBinding and
        // QuickTransferItemBindingImpl, so the case number alone decides which of the two a view
        // gets.
        case  11: {
          if("layout/item_recycle_quick_transfer_pro_0".equals(tag)) {
            return new QuickTransferItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycle_quick_transfer_pro is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/item_repair_transfer_detail_0".equals(tag)) {
            return new RepairTransferDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_repair_transfer_detail is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/item_repair_transfer_list_0".equals(tag)) {
            return new RepairTransferItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_repair_transfer_list is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/item_scanlist_0".equals(tag)) {
            return new ScanListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_scanlist is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/item_transfer_filter_0".equals(tag)) {
            return new FilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transfer_filter is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/item_transfer_filter_content_0".equals(tag)) {
            return new TransferFilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transfer_filter_content is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/item_transferout_0".equals(tag)) {
            return new TransferOrderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transferout is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/item_transferout_detail_0".equals(tag)) {
            return new TransferOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transferout_detail is invalid. Received: " + tag);
        }
        // Cases 19 and 20 name their binding classes in full, from the databinding subpackage of
        // this package, since those classes are not among the imports.
        case  19: {
          if("layout/activity_repair_transfer_list_0".equals(tag)) {
            return new com.ch999.soldalin.inventory.databinding.ActivityRepairTransferListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_repair_transfer_list is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/activity_transferout_detail_0".equals(tag)) {
            return new com.ch999.soldalin.inventory.databinding.ActivityTransferoutDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transferout_detail is invalid. Received: " + tag);
        }
      }
    }
    // Null here means the layout id is not among this mapper's 20.
    return null;
  }

  /**
   * Handles a layout inflated into several root views. A null or empty array returns null at once;
   * for a listed id only the first view's tag is checked, and the result is null on every path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning here keeps views[0] below from being read from a null or empty array.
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
   * Maps a tag string such as "layout/item_scanlist_0" back to LayoutIds.item_scanlist. A null
   * tag, or any tag not in the table, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early for null. HashMap.get would also find no entry for null, so the result would
    // be 0 either way.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException when the tag is not a key.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag-to-id table in a nested class, so the table is initialized on first access to
   * sKeys rather than when the outer class loads. In practice that first access is the first
   * getLayoutId call with a non-null tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity of 20 equals the number of entries put below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key must equal, character for character, the tag literal tested in the matching
      // getDataBinder case. Otherwise getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_purchasing_confirm_0", LayoutIds.activity_purchasing_confirm);
      sKeys.put("layout/activity_purchasing_system_details_0", LayoutIds.activity_purchasing_system_details);
      sKeys.put("layout/activity_quick_transfer_list_0", LayoutIds.activity_quick_transfer_list);
      sKeys.put("layout/activity_recycle_quick_transfer_list_0", LayoutIds.activity_recycle_quick_transfer_list);
      sKeys.put("layout/activity_recycle_transfer_0", LayoutIds.activity_recycle_transfer);
      sKeys.put("layout/activity_recycle_transfer_detail_0", LayoutIds.activity_recycle_transfer_detail);
      sKeys.put("layout/activity_repair_transfer_detail_0", LayoutIds.activity_repair_transfer_detail);
      sKeys.put("layout/activity_transferout_0", LayoutIds.activity_transferout);
      sKeys.put("layout/activity_warehouse_receipt_0", LayoutIds.activity_warehouse_receipt);
      sKeys.put("layout/item_quick_transfer_pro_0", LayoutIds.item_quick_transfer_pro);
      sKeys.put("layout/item_recycle_quick_transfer_pro_0", LayoutIds.item_recycle_quick_transfer_pro);
      sKeys.put("layout/item_repair_transfer_detail_0", LayoutIds.item_repair_transfer_detail);
      sKeys.put("layout/item_repair_transfer_list_0", LayoutIds.item_repair_transfer_list);
      sKeys.put("layout/item_scanlist_0", LayoutIds.item_scanlist);
      sKeys.put("layout/item_transfer_filter_0", LayoutIds.item_transfer_filter);
      sKeys.put("layout/item_transfer_filter_content_0", LayoutIds.item_transfer_filter_content);
      sKeys.put("layout/item_transferout_0", LayoutIds.item_transferout);
      sKeys.put("layout/item_transferout_detail_0", LayoutIds.item_transferout_detail);
      sKeys.put("layout/activity_repair_transfer_list_0", LayoutIds.activity_repair_transfer_list);
      sKeys.put("layout/activity_transferout_detail_0", LayoutIds.activity_transferout_detail);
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
