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

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading, LAYOUT_ACTIVITYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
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
    result.add(new com.ch999.soldalin.menu.DataBinderMapperImpl());
    result.add(new com.ch999.soldalin.home.DataBinderMapperImpl());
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
    return "layout/activity_loading_0".equals(tag) ? R.layout.activity_loading : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
