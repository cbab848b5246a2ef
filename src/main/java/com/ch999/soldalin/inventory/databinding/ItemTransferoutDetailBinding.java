/*
 * Abstract binding for the item_transferout_detail layout, exposing its EditText directly and
 * holding four bindable variables: the event handler, the showAmount and showBarcode flags, and
 * the goods entry to display. The getters return the stored fields, while the setters are
 * abstract, so the subclass decides which dirty bits they set and when a rebind runs. Each inflate
 * overload without a component passes DataBindingUtil's default component to the one that inflates
 * item_transferout_detail through inflateInternal, and bind wraps a view that is already inflated.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.inventory.R;
import com.soldalin.inventory.adapter.TransferOutDetailListAdapter;
import com.soldalin.inventory.bean.TransferOrderDetailBean;

public abstract class ItemTransferoutDetailBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor and public final, so callers can read its text or attach
   * listeners to it without going through the bindable variables.
   */
  @NonNull
  public final EditText etItemTransferoutDetailNumber;

  @Bindable
  protected TransferOutDetailListAdapter.ItemEvent mEvent;

  /**
   * Boxed Boolean, so null is a distinct state from false; how null is displayed depends on the
   * subclass bindings.
   */
  @Bindable
  protected Boolean mShowAmount;

  @Bindable
  protected Boolean mShowBarcode;

  @Bindable
  protected TransferOrderDetailBean.Goods mGood;

  /**
   * The EditText comes from the subclass after view mapping; _localFieldCount is passed unchanged
   * to ViewDataBinding.
   */
  protected ItemTransferoutDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etItemTransferoutDetailNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etItemTransferoutDetailNumber = etItemTransferoutDetailNumber;
  }

  public abstract void setEvent(@Nullable TransferOutDetailListAdapter.ItemEvent Event);

  @Nullable
  public TransferOutDetailListAdapter.ItemEvent getEvent() {
    return mEvent;
  }

  public abstract void setShowAmount(@Nullable Boolean ShowAmount);

  @Nullable
  public Boolean getShowAmount() {
    return mShowAmount;
  }

  public abstract void setShowBarcode(@Nullable Boolean ShowBarcode);

  @Nullable
  public Boolean getShowBarcode() {
    return mShowBarcode;
  }

  public abstract void setGood(@Nullable TransferOrderDetailBean.Goods Good);

  @Nullable
  public TransferOrderDetailBean.Goods getGood() {
    return mGood;
  }

  @NonNull
  public static ItemTransferoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransferoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; with false, root only
    // serves as the intended parent.
    return ViewDataBinding.<ItemTransferoutDetailBinding>inflateInternal(inflater, R.layout.item_transferout_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTransferoutDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTransferoutDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ItemTransferoutDetailBinding>inflateInternal(inflater, R.layout.item_transferout_detail, null, false, component);
  }

  public static ItemTransferoutDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTransferoutDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from item_transferout_detail, passing the layout id
    // so the matching subclass is used.
    return (ItemTransferoutDetailBinding)bind(component, view, R.layout.item_transferout_detail);
  }
}
