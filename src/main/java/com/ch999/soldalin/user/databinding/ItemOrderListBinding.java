/*
 * Declares the binding type for item_order_list: a divider view plus four text views, and one
 * bindable Record item. setItem is abstract, so the mapping from the record to the views belongs
 * to the subclass. The static inflate and bind overloads target item_order_list, and the shorter
 * forms supply the library's default binding component.
 */
package com.ch999.soldalin.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.user.R;
import com.ch999.soldalin.user.bean.Record;

public abstract class ItemOrderListBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, since only its visibility or layout matter, not its content.
   */
  @NonNull
  public final View mLineDivider;

  @NonNull
  public final TextView mTvOrderId;

  @NonNull
  public final TextView mTvOrderProName;

  @NonNull
  public final TextView mTvOrderState;

  @NonNull
  public final TextView mTvOrderTime;

  /**
   * The record last given to setItem; getItem returns null until one is set.
   */
  @Bindable
  protected Record mItem;

  /**
   * Stores the five views already resolved by the subclass, in parameter order.
   */
  protected ItemOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mLineDivider, TextView mTvOrderId, TextView mTvOrderProName, TextView mTvOrderState,
      TextView mTvOrderTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLineDivider = mLineDivider;
    this.mTvOrderId = mTvOrderId;
    this.mTvOrderProName = mTvOrderProName;
    this.mTvOrderState = mTvOrderState;
    this.mTvOrderTime = mTvOrderTime;
  }

  /**
   * The subclass stores the record and schedules a rebind of the dependent views.
   */
  public abstract void setItem(@Nullable Record item);

  @Nullable
  public Record getItem() {
    return mItem;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_order_list; root supplies the parent and attachToRoot decides
    // whether the view is added to it.
    return ViewDataBinding.<ItemOrderListBinding>inflateInternal(inflater, R.layout.item_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching.
    return ViewDataBinding.<ItemOrderListBinding>inflateInternal(inflater, R.layout.item_order_list, null, false, component);
  }

  public static ItemOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's binding for item_order_list to this type.
    return (ItemOrderListBinding)bind(component, view, R.layout.item_order_list);
  }
}
