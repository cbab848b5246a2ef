/*
 * Declares the data-binding holder for the item_repair_transfer_list layout, exposing its image,
 * divider and six TextViews as public fields and keeping one bindable RepairTransferListBean. How
 * the item reaches the views is left to a concrete subclass that implements setItem. The static
 * inflate and bind overloads route into ViewDataBinding with either DataBindingUtil's default
 * component or one supplied by the caller.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.inventory.R;
import com.soldalin.inventory.bean.RepairTransferListBean;

/**
 * Abstract, so instances come only from inflate or bind, which return the concrete binding the
 * data-binding library associates with this layout.
 */
public abstract class ItemRepairTransferListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mIvTransfer;

  /**
   * Plain View rather than a TextView; it carries no text and is exposed so callers can change it
   * directly.
   */
  @NonNull
  public final View mLineDivider;

  @NonNull
  public final TextView mTvImei;

  @NonNull
  public final TextView mTvProName;

  @NonNull
  public final TextView mTvTime;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final TextView mTvTransferInArea;

  @NonNull
  public final TextView mTvTransferOutArea;

  /**
   * Null until setItem runs; getItem returns it as stored.
   */
  @Bindable
  protected RepairTransferListBean mItem;

  /**
   * Receives views already located by the subclass, in the order listed, and only stores them, so
   * the public fields are fixed for the binding's lifetime.
   */
  protected ItemRepairTransferListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView mIvTransfer, View mLineDivider, TextView mTvImei,
      TextView mTvProName, TextView mTvTime, TextView mTvTitle, TextView mTvTransferInArea,
      TextView mTvTransferOutArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIvTransfer = mIvTransfer;
    this.mLineDivider = mLineDivider;
    this.mTvImei = mTvImei;
    this.mTvProName = mTvProName;
    this.mTvTime = mTvTime;
    this.mTvTitle = mTvTitle;
    this.mTvTransferInArea = mTvTransferInArea;
    this.mTvTransferOutArea = mTvTransferOutArea;
  }

  public abstract void setItem(@Nullable RepairTransferListBean item);

  @Nullable
  public RepairTransferListBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRepairTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false gives the row the parent's layout params without
    // attaching it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRepairTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRepairTransferListBinding>inflateInternal(inflater, R.layout.item_repair_transfer_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRepairTransferListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout params until the caller adds it to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRepairTransferListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRepairTransferListBinding>inflateInternal(inflater, R.layout.item_repair_transfer_list, null, false, component);
  }

  public static ItemRepairTransferListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRepairTransferListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding's static bind for this layout id; the view must be the
    // root of an item_repair_transfer_list layout.
    return (ItemRepairTransferListBinding)bind(component, view, R.layout.item_repair_transfer_list);
  }
}
