/*
 * Declares the data-binding base for the purchasing confirm layout. It holds the layout's seven
 * view references and the bindable list item mDataInfo. Static inflate and bind methods create an
 * instance through the data binding library. The generated subclass supplies setDataInfo, which is
 * how the text views get their values.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.inventory.R;
import com.soldalin.inventory.bean.PurchasingDetailsBean;

public abstract class ActivityPurchasingConfirmBinding extends ViewDataBinding {
  @NonNull
  public final CustomToolBar customToolbar;

  @NonNull
  public final RecyclerView rvPurchasingConfirmRecycle;

  @NonNull
  public final TextView tvPurchasingConfirmCount;

  @NonNull
  public final TextView tvPurchasingConfirmFinish;

  @NonNull
  public final TextView tvPurchasingConfirmName;

  @NonNull
  public final TextView tvPurchasingConfirmNumber;

  @NonNull
  public final TextView tvPurchasingConfirmType;

  @Bindable
  protected PurchasingDetailsBean.ListBean mDataInfo;

  /**
   * Called by the generated subclass, which passes the views it has already cast from the mapped
   * bindings array.
   */
  protected ActivityPurchasingConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomToolBar customToolbar, RecyclerView rvPurchasingConfirmRecycle,
      TextView tvPurchasingConfirmCount, TextView tvPurchasingConfirmFinish,
      TextView tvPurchasingConfirmName, TextView tvPurchasingConfirmNumber,
      TextView tvPurchasingConfirmType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customToolbar = customToolbar;
    this.rvPurchasingConfirmRecycle = rvPurchasingConfirmRecycle;
    this.tvPurchasingConfirmCount = tvPurchasingConfirmCount;
    this.tvPurchasingConfirmFinish = tvPurchasingConfirmFinish;
    this.tvPurchasingConfirmName = tvPurchasingConfirmName;
    this.tvPurchasingConfirmNumber = tvPurchasingConfirmNumber;
    this.tvPurchasingConfirmType = tvPurchasingConfirmType;
  }

  /**
   * Implemented by the subclass, which stores the item, marks it dirty and schedules a rebind.
   */
  public abstract void setDataInfo(@Nullable PurchasingDetailsBean.ListBean dataInfo);

  @Nullable
  public PurchasingDetailsBean.ListBean getDataInfo() {
    // Returns whatever was last set, or null before any call.
    return mDataInfo;
  }

  @NonNull
  public static ActivityPurchasingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, if one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchasingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_purchasing_confirm into root, attached only if
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<ActivityPurchasingConfirmBinding>inflateInternal(inflater, R.layout.activity_purchasing_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPurchasingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchasingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag mean the view is never attached here.
    return ViewDataBinding.<ActivityPurchasingConfirmBinding>inflateInternal(inflater, R.layout.activity_purchasing_confirm, null, false, component);
  }

  @NonNull
  public static ActivityPurchasingConfirmBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchasingConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view by this layout's resource id and casts the result.
    return (ActivityPurchasingConfirmBinding)bind(component, view, R.layout.activity_purchasing_confirm);
  }
}
