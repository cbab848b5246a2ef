/*
 * Resolves thirteen layouts of this module to their binding classes and maps their tag strings
 * back to layout resource ids. A resource id goes through INTERNAL_LAYOUT_ID_LOOKUP to a case
 * number from 1 to 13. getDataBinder switches on that number and builds the binding only when the
 * root view carries the one tag that case accepts. UserLayoutTags supplies the reverse direction
 * for getLayoutId, and InnerBrLookup turns binding variable ids into names. All three tables are
 * static, filled at class load, and have to list the same layouts.
 */
package com.ch999.soldalin.user;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers begin at 1 because SparseIntArray.get returns 0 for a missing key. That 0 is how
   * getDataBinder recognises a layout outside this module.
   */
  private static final int LAYOUT_ACTIVITYCHANGEBYCODE = 1;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYCONTRACTLOGS = 3;

  private static final int LAYOUT_ACTIVITYJIUXUNSERVICE = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYORDERLIST = 6;

  private static final int LAYOUT_DIALOGAPPCHANGEAPPLY = 7;

  private static final int LAYOUT_DIALOGSWIPECAPTCHA = 8;

  private static final int LAYOUT_ITEMORDERLIST = 9;

  private static final int LAYOUT_ITEMORDERSTATUS = 10;

  private static final int LAYOUT_ITEMORDERTYPE = 11;

  private static final int LAYOUT_ITEMPROJECTRECORDLOG = 12;

  private static final int LAYOUT_LAYOUTMYFRAGMENTHEAD = 13;

  /**
   * The argument 13 is only an initial capacity. If two app.res2.LayoutRes constants shared a
   * value, the later put would replace the earlier one and leave that layout's case unreachable.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  // Maps layout resource ids to the local case numbers used in getDataBinder.
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.ACTIVITY_CHANGE_BY_CODE, LAYOUT_ACTIVITYCHANGEBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.ACTIVITY_CHANGE_PASSWORD, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.ACTIVITY_CONTRACT_LOGS, LAYOUT_ACTIVITYCONTRACTLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.ACTIVITY_SOLDALIN_SERVICE, LAYOUT_ACTIVITYJIUXUNSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.ACTIVITY_LOGIN, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.ACTIVITY_ORDER_LIST, LAYOUT_ACTIVITYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.DIALOG_APP_CHANGE_APPLY, LAYOUT_DIALOGAPPCHANGEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.DIALOG_SWIPE_CAPTCHA, LAYOUT_DIALOGSWIPECAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.ITEM_ORDER_LIST, LAYOUT_ITEMORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.ITEM_ORDER_STATUS, LAYOUT_ITEMORDERSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.ITEM_ORDER_TYPE, LAYOUT_ITEMORDERTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.ITEM_PROJECT_RECORD_LOG, LAYOUT_ITEMPROJECTRECORDLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(app.res2.LayoutRes.LAYOUT_MY_FRAGMENT_HEAD, LAYOUT_LAYOUTMYFRAGMENTHEAD);
  }

  @SuppressWarnings("unchecked")
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Four further mappers whose layouts the data binding framework resolves alongside this
    // module's. Each call builds new instances.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ch999.device.DataBinderMapperImpl());
    result.add(new com.ch999.soldalin.base.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: app.res2.LayoutRes.ITEM_ORDER_TYPE reads back 11, so the LAYOUT_ITEMORDERTYPE case
    // runs and, given the tag "layout/item_order_type_0", returns an OrderTypeItemBinding. An id
    // not in the table reads back 0 and ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Checked before the switch, so any registered layout whose root has no tag fails here with
      // a RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws. The > 0 guard and the table's values 1
      // to 13 mean each registered id lands on some case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEBYCODE: {
          if("layout/activity_change_by_code_0".equals(tag)) {
            return new app.databinding2.ChangePasswordByCodeBindingImpl(component, view);
          }
          // The message includes the received tag, so a view tagged for another layout, for
          // example "layout/item_order_list_0" arriving in this case, is reported with that value.
          throw new IllegalArgumentException("The tag for activity_change_by_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if("layout/activity_change_password_0".equals(tag)) {
            return new app.databinding2.ChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTRACTLOGS: {
          if("layout/activity_contract_logs_0".equals(tag)) {
            return new app.databinding2.ContractDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contract_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJIUXUNSERVICE: {
          // This string, the matching UserLayoutTags key and the tag on the inflated view must
          // stay identical. A view tagged for any other layout falls through to the exception
          // below.
          if("layout/activity_soldalin_service_0".equals(tag)) {
            return new app.databinding2.DetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_soldalin_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new app.databinding2.ActivityLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERLIST: {
          if("layout/activity_order_list_0".equals(tag)) {
            return new app.databinding2.OrderListActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPCHANGEAPPLY: {
          if("layout/dialog_app_change_apply_0".equals(tag)) {
            return new app.databinding2.EditTextFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_change_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSWIPECAPTCHA: {
          if("layout/dialog_swipe_captcha_0".equals(tag)) {
            return new app.databinding2.DragWrapperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_swipe_captcha is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERLIST: {
          if("layout/item_order_list_0".equals(tag)) {
            return new app.databinding2.OrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERSTATUS: {
          if("layout/item_order_status_0".equals(tag)) {
            return new app.databinding2.CheckedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERTYPE: {
          if("layout/item_order_type_0".equals(tag)) {
            return new app.databinding2.OrderTypeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROJECTRECORDLOG: {
          if("layout/item_project_record_log_0".equals(tag)) {
            return new app.databinding2.VisitLogItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project_record_log is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMYFRAGMENTHEAD: {
          if("layout/layout_my_fragment_head_0".equals(tag)) {
            return new app.databinding2.AvatarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_my_fragment_head is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] would be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Nothing after this check builds a binding, so the method returns null for every array. It
    // throws only when the first view of a registered layout has no tag.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and a tag missing from UserLayoutTags give 0. The null check on tmpVal keeps
    // the unboxing from throwing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = UserLayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not a key, so only the eight ids registered
    // in InnerBrLookup get a name.
    return InnerBrLookup.sKeys.get(localId);
  }

  /** Names of the binding variables this module's layouts declare, by BR id. */
  private static class InnerBrLookup {
    /**
     * Filled when InnerBrLookup is first used, which the first convertBrIdToString call triggers.
     * The capacity of 8 matches the eight entries.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(8);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.handler, "handler");
      sKeys.put(BR.orderType, "orderType");
      sKeys.put(BR.position, "position");
      sKeys.put(BR.presenter, "presenter");
      sKeys.put(BR.record, "record");
      sKeys.put(BR.viewModel, "viewModel");
      sKeys.put(BR.visitLog, "visitLog");
    }
  }

  public static class UserLayoutTags {
    /**
     * The reverse of INTERNAL_LAYOUT_ID_LOOKUP: each tag here is the one its switch case accepts.
     * So getLayoutId("layout/dialog_swipe_captcha_0") returns DIALOG_SWIPE_CAPTCHA, which in turn
     * selects case 8 in getDataBinder.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(13);

    static {
      layoutTags.put("layout/activity_change_by_code_0", app.res2.LayoutRes.ACTIVITY_CHANGE_BY_CODE);
      layoutTags.put("layout/activity_change_password_0", app.res2.LayoutRes.ACTIVITY_CHANGE_PASSWORD);
      layoutTags.put("layout/activity_contract_logs_0", app.res2.LayoutRes.ACTIVITY_CONTRACT_LOGS);
      layoutTags.put("layout/activity_soldalin_service_0", app.res2.LayoutRes.ACTIVITY_SOLDALIN_SERVICE);
      layoutTags.put("layout/activity_login_0", app.res2.LayoutRes.ACTIVITY_LOGIN);
      layoutTags.put("layout/activity_order_list_0", app.res2.LayoutRes.ACTIVITY_ORDER_LIST);
      layoutTags.put("layout/dialog_app_change_apply_0", app.res2.LayoutRes.DIALOG_APP_CHANGE_APPLY);
      layoutTags.put("layout/dialog_swipe_captcha_0", app.res2.LayoutRes.DIALOG_SWIPE_CAPTCHA);
      layoutTags.put("layout/item_order_list_0", app.res2.LayoutRes.ITEM_ORDER_LIST);
      layoutTags.put("layout/item_order_status_0", app.res2.LayoutRes.ITEM_ORDER_STATUS);
      layoutTags.put("layout/item_order_type_0", app.res2.LayoutRes.ITEM_ORDER_TYPE);
      layoutTags.put("layout/item_project_record_log_0", app.res2.LayoutRes.ITEM_PROJECT_RECORD_LOG);
      layoutTags.put("layout/layout_my_fragment_head_0", app.res2.LayoutRes.LAYOUT_MY_FRAGMENT_HEAD);
    }
  }
}
