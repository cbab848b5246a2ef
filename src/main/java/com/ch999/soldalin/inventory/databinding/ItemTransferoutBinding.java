/*
 * Abstract binding for the item_transferout row layout, holding the order to show and the click
 * event handler as bindable fields. Each inflate overload without a component passes
 * DataBindingUtil's default component to the matching overload, which inflates item_transferout
 * through inflateInternal. bind wraps a view that is already inflated. The setters are abstract,
 * so the subclass decides how a new value marks the binding dirty and triggers a rebind.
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

import com.ch999.soldalin.inventory.R;
import com.soldalin.inventory.adapter.TransferOutListAdapter;
import com.soldalin.inventory.bean.TransferOrderListBean;

public abstract class ItemTransferoutBinding extends ViewDataBinding {
  /**
   * Read by the subclass's click handling at click time, not only during a binding pass.
   */
  @Bindable
  protected TransferOutListAdapter.ItemEvent mEvent;

  @Bindable
  protected TransferOrderListBean mOrder;

  protected ItemTransferoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setEvent(@Nullable TransferOutListAdapter.ItemEvent Event);

  @Nullable
  public TransferOutListAdapter.ItemEvent getEvent() {
    return mEvent;
  }

  public abstract void setOrder(@Nullable TransferOrderListBean Order);

  @Nullable
  public TransferOrderListBean getOrder() {
    return mOrder;
  }

  @NonNull
  public static ItemTransferoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransferoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; root can be null when it
    // is not attached.
    return ViewDataBinding.<ItemTransferoutBinding>inflateInternal(inflater, R.layout.item_transferout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTransferoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransferoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemTransferoutBinding>inflateInternal(inflater, R.layout.item_transferout, null, false, component);
  }

  public static ItemTransferoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransferoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from item_transferout, passing the layout id so the
    // matching subclass is used.
    return (ItemTransferoutBinding)bind(component, view, R.layout.item_transferout);
  }
}
