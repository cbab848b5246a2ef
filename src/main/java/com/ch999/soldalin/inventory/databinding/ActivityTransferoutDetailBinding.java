/*
 * Abstract data binding for activity_transferout_detail. It exposes a tab bar, a toolbar and a
 * ViewPager, plus two bindable variables: a TransferOutDetailActivity.ViewEvent handler and a
 * TransferOrderDetailBean order. Static inflate and bind overloads hand the layout id to
 * ViewDataBinding.inflateInternal or bind, using the default component when none is given. The
 * getters only read the protected fields. setEvent and setOrder are abstract, so the subclass
 * decides how a new value reaches the views.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.inventory.R;
import com.google.android.material.tabs.TabLayout;
import com.soldalin.inventory.activity.TransferOutDetailActivity;
import com.soldalin.inventory.bean.TransferOrderDetailBean;

@SuppressWarnings("unchecked")
public abstract class ActivityTransferoutDetailBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tbTransferoutDetailsTab;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final ViewPager vpTransferoutDetailsViewpager;

  /**
   * Protected and bindable, so the subclass stores new values here from setEvent; null is allowed.
   */
  @Bindable
  protected TransferOutDetailActivity.ViewEvent mEvent;

  /**
   * Order data shown by the layout, stored by the subclass from setOrder; null is allowed.
   */
  @Bindable
  protected TransferOrderDetailBean mOrder;

  /**
   * Each view argument is stored unchanged in its final field; _localFieldCount is the number of
   * observable fields the base class tracks.
   */
  protected ActivityTransferoutDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tbTransferoutDetailsTab, CustomToolBar toolbar,
      ViewPager vpTransferoutDetailsViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tbTransferoutDetailsTab = tbTransferoutDetailsTab;
    this.toolbar = toolbar;
    this.vpTransferoutDetailsViewpager = vpTransferoutDetailsViewpager;
  }

  @NonNull
  public static ActivityTransferoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_transferout_detail, parent, attachToParent, component)
   * instead.
   */
  @NonNull
  @Deprecated
  public static ActivityTransferoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed through, so when it is true the inflated root is added to parent.
    return ViewDataBinding.<ActivityTransferoutDetailBinding>inflateInternal(inflater, R.layout.activity_transferout_detail, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityTransferoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_transferout_detail, null, false, component)
   * instead.
   */
  @NonNull
  @Deprecated
  public static ActivityTransferoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityTransferoutDetailBinding>inflateInternal(inflater, R.layout.activity_transferout_detail, null, false, component);
  }

  public static ActivityTransferoutDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   * instead.
   */
  @Deprecated
  public static ActivityTransferoutDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_transferout_detail layout.
    return (ActivityTransferoutDetailBinding)bind(component, view, R.layout.activity_transferout_detail);
  }

  @Nullable
  public TransferOutDetailActivity.ViewEvent getEvent() {
    // Returns mEvent as last stored, which is null before any value is set.
    return mEvent;
  }

  /**
   * Implementations must store the handler in mEvent and schedule a rebind.
   */
  public abstract void setEvent(@Nullable TransferOutDetailActivity.ViewEvent event);

  @Nullable
  public TransferOrderDetailBean getOrder() {
    // Returns mOrder as last stored, which is null before any value is set.
    return mOrder;
  }

  /**
   * Implementations must store the bean in mOrder and schedule a rebind so views showing order
   * fields update.
   */
  public abstract void setOrder(@Nullable TransferOrderDetailBean order);
}
