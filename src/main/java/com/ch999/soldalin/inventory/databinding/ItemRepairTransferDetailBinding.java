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

import com.ch999.soldalin.inventory.R;
import com.soldalin.inventory.bean.RepairTransferDetailBean;

/**
 * Base binding for item_repair_transfer_detail. It exposes four text views and the divider, plus
 * two bindable variables, item and isOut.
 */
public abstract class ItemRepairTransferDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView mTvImei;

  @NonNull
  public final View mTvLineDivder;

  @NonNull
  public final TextView mTvOrderId;

  @NonNull
  public final TextView mTvProName;

  @NonNull
  public final TextView mTvTransferOutArea;

  /**
   * This is boxed, so it may be null; the binding reads null as false.
   */
  @Bindable
  protected Boolean mIsOut;

  @Bindable
  protected RepairTransferDetailBean mItem;

  /**
   * The argument order decides which view lands in each field, so callers must pass the views in
   * this order.
   */
  protected ItemRepairTransferDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mTvImei, View mTvLineDivder, TextView mTvOrderId,
      TextView mTvProName, TextView mTvTransferOutArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTvImei = mTvImei;
    this.mTvLineDivder = mTvLineDivder;
    this.mTvOrderId = mTvOrderId;
    this.mTvProName = mTvProName;
    this.mTvTransferOutArea = mTvTransferOutArea;
  }

  /**
   * isOut drives only the visibility of the transfer-out area; it does not re-read item.
   */
  public abstract void setIsOut(@Nullable Boolean isOut);

  @Nullable
  public Boolean getIsOut() {
    return mIsOut;
  }

  /**
   * Null is accepted; the text views then show "null" in place of each field.
   */
  public abstract void setItem(@Nullable RepairTransferDetailBean item);

  @Nullable
  public RepairTransferDetailBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRepairTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRepairTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRepairTransferDetailBinding>inflateInternal(inflater, R.layout.item_repair_transfer_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRepairTransferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRepairTransferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRepairTransferDetailBinding>inflateInternal(inflater, R.layout.item_repair_transfer_detail, null, false, component);
  }

  public static ItemRepairTransferDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRepairTransferDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemRepairTransferDetailBinding)bind(component, view, R.layout.item_repair_transfer_detail);
  }
}
