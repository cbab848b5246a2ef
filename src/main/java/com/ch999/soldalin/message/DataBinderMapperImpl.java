/*
 * Turns a layout resource id and its inflated, tagged root view into the binding object for one of
 * eight message layouts, and turns a tag string back into a layout id. A resource id is first
 * reduced to a case number from 1 to 8 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches
 * on that number and then checks the view's tag against the one string each case accepts.
 * MessageLayoutTags holds the reverse map for getLayoutId, so a new layout needs an entry in both
 * maps and its own case.
 */
package com.ch999.soldalin.message;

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
   * Case numbers start at 1 because SparseIntArray.get yields 0 for an absent key, so 0 stays free
   * to mean a layout with no case here.
   */
  private static final int LAYOUT_ACTIVITYANNOUNCEMENT = 1;

  private static final int LAYOUT_ACTIVITYMESSAGELIST = 2;

  private static final int LAYOUT_ACTIVITYNOTICE = 3;

  private static final int LAYOUT_ITEMANNOUMENT = 4;

  private static final int LAYOUT_ITEMMESSAGEACTIVITYMESSAGE = 5;

  private static final int LAYOUT_ITEMMESSAGEACTIVITYMESSAGE1 = 6;

  private static final int LAYOUT_ITEMMESSAGEFRAGMENTMESSAGE = 7;

  private static final int LAYOUT_ITEMNOTIFICATION = 8;

  /**
   * Keyed by layout resource id. An id missing from it reads back as 0, which getDataBinder treats
   * as a layout this mapper does not handle.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  // Maps layout resource ids to the local case numbers used in getDataBinder.
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(messagelayout.LayoutIds.ACTIVITY_ANNOUNCEMENT, LAYOUT_ACTIVITYANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(messagelayout.LayoutIds.ACTIVITY_MESSAGE_LIST, LAYOUT_ACTIVITYMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(messagelayout.LayoutIds.ACTIVITY_NOTICE, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(messagelayout.LayoutIds.ITEM_ANNOUMENT, LAYOUT_ITEMANNOUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(messagelayout.LayoutIds.ITEM_MESSAGEACTIVITY_MESSAGE, LAYOUT_ITEMMESSAGEACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(messagelayout.LayoutIds.ITEM_MESSAGEACTIVITY_MESSAGE1, LAYOUT_ITEMMESSAGEACTIVITYMESSAGE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(messagelayout.LayoutIds.ITEM_MESSAGEFRAGMENT_MESSAGE, LAYOUT_ITEMMESSAGEFRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(messagelayout.LayoutIds.ITEM_NOTIFICATION, LAYOUT_ITEMNOTIFICATION);
  }

  @SuppressWarnings("unchecked")
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists further mappers whose layouts the data binding framework also resolves. The capacity
    // of 5 matches the five entries added, and each call builds new instances.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ch999.device.DataBinderMapperImpl());
    result.add(new com.ch999.soldalin.base.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.soldalin.imjiuxun.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: messagelayout.LayoutIds.ACTIVITY_NOTICE reads back 3, which reaches the
    // LAYOUT_ACTIVITYNOTICE case. An unregistered id reads back 0 and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // This check runs before the switch, so a registered layout whose root has no tag fails here
      // with a RuntimeException and never reaches the tag comparison.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANNOUNCEMENT: {
          // The string constant is the receiver of equals, so a non-String tag or another layout's
          // tag never matches and ends in the IllegalArgumentException below.
          if("layout/activity_announcement_0".equals(tag)) {
            return new app.message.databinding.ToolbarRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGELIST: {
          if("layout/activity_message_list_0".equals(tag)) {
            return new app.message.databinding.RefreshRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTICE: {
          if("layout/activity_notice_0".equals(tag)) {
            return new app.message.databinding.SearchTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMANNOUMENT: {
          if("layout/item_annoument_0".equals(tag)) {
            return new app.message.databinding.NotificationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_annoument is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEACTIVITYMESSAGE: {
          if("layout/item_messageactivity_message_0".equals(tag)) {
            return new app.message.databinding.ListMessageSimpleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_messageactivity_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEACTIVITYMESSAGE1: {
          if("layout/item_messageactivity_message1_0".equals(tag)) {
            return new app.message.databinding.ListMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_messageactivity_message1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGEFRAGMENTMESSAGE: {
          if("layout/item_messagefragment_message_0".equals(tag)) {
            return new app.message.databinding.TypeMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_messagefragment_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATION: {
          if("layout/item_notification_0".equals(tag)) {
            return new app.message.databinding.NotificationItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in INTERNAL_LAYOUT_ID_LOOKUP, since each registered case either
    // returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No case follows this check, so the method returns null for every array. Its only other
    // outcome is the exception for an untagged first view of a registered layout.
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
    // A null tag yields 0, and so does an unknown tag, because tmpVal is unboxed only after its
    // null check.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = MessageLayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class MessageLayoutTags {
    /**
     * Keys are the same tag strings that getDataBinder compares against, so both directions agree.
     * For example, "layout/item_notification_0" maps to ITEM_NOTIFICATION, whose lookup value 8
     * selects the case that accepts that same tag.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(8);

    static {
      layoutTags.put("layout/activity_announcement_0", messagelayout.LayoutIds.ACTIVITY_ANNOUNCEMENT);
      layoutTags.put("layout/activity_message_list_0", messagelayout.LayoutIds.ACTIVITY_MESSAGE_LIST);
      layoutTags.put("layout/activity_notice_0", messagelayout.LayoutIds.ACTIVITY_NOTICE);
      layoutTags.put("layout/item_annoument_0", messagelayout.LayoutIds.ITEM_ANNOUMENT);
      layoutTags.put("layout/item_messageactivity_message_0", messagelayout.LayoutIds.ITEM_MESSAGEACTIVITY_MESSAGE);
      layoutTags.put("layout/item_messageactivity_message1_0", messagelayout.LayoutIds.ITEM_MESSAGEACTIVITY_MESSAGE1);
      layoutTags.put("layout/item_messagefragment_message_0", messagelayout.LayoutIds.ITEM_MESSAGEFRAGMENT_MESSAGE);
      layoutTags.put("layout/item_notification_0", messagelayout.LayoutIds.ITEM_NOTIFICATION);
    }
  }

  @Override // androidx.databinding.DataBinderMapper
  public String convertBrIdToString(int localId) {
    // Only BR id 0 gets a name, "_all"; every other id maps to null.
    return localId == 0 ? "_all" : null;
  }
}
