/*
 * Gives typed access to the views of the activity_repair_transfer_list layout through
 * ViewDataBinding. It holds six final view fields, filled once by the subclass constructor, and
 * offers static inflate and bind entry points. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id, and each bind overload ends in
 * ViewDataBinding.bind, so the data binding library picks the concrete class. Overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). No bindable variables are declared, so the
 * binding only exposes views.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.inventory.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract, so callers hold this type while the library constructs the concrete subclass that
 * fills the view fields.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityRepairTransferListBinding extends ViewDataBinding {
  @NonNull
  public final TextView mBtnDetail;

  @NonNull
  public final ConstraintLayout mLayoutBottom;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final CustomToolBar mToolBar;

  @NonNull
  public final TextView mTvScanCount;

  @NonNull
  public final ViewPager mViewPager;

  /**
   * _localFieldCount tells the base class how many observable local fields it must track; each
   * view argument is stored unchanged in its matching final field.
   */
  protected ActivityRepairTransferListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mBtnDetail, ConstraintLayout mLayoutBottom,
      TabLayout mTabLayout, CustomToolBar mToolBar, TextView mTvScanCount, ViewPager mViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mBtnDetail = mBtnDetail;
    this.mLayoutBottom = mLayoutBottom;
    this.mTabLayout = mTabLayout;
    this.mToolBar = mToolBar;
    this.mTvScanCount = mTvScanCount;
    this.mViewPager = mViewPager;
  }

  @NonNull
  public static ActivityRepairTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload, using the process-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_repair_transfer_list, parent, attachToParent, component)
   * instead.
   */
  @NonNull
  @Deprecated
  public static ActivityRepairTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed through unchanged, so when it is true the inflated root is added to
    // parent.
    return ViewDataBinding.<ActivityRepairTransferListBinding>inflateInternal(inflater, R.layout.activity_repair_transfer_list, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityRepairTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_repair_transfer_list, null, false, component)
   * instead.
   */
  @NonNull
  @Deprecated
  public static ActivityRepairTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityRepairTransferListBinding>inflateInternal(inflater, R.layout.activity_repair_transfer_list, null, false, component);
  }

  public static ActivityRepairTransferListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   * instead.
   */
  @Deprecated
  public static ActivityRepairTransferListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_repair_transfer_list layout.
    return (ActivityRepairTransferListBinding)bind(component, view, R.layout.activity_repair_transfer_list);
  }
}
