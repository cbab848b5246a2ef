/*
 * Declares the data-binding holder for the item_quick_transfer_pro layout: it keeps one bindable
 * QuickTransferProBean variable and leaves how that variable reaches the views to a concrete
 * subclass that implements setItem. The static inflate and bind overloads all route into
 * ViewDataBinding. The short forms supply DataBindingUtil's default component, and the deprecated
 * forms pass one given by the caller.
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
import com.soldalin.inventory.bean.QuickTransferProBean;

public abstract class ItemQuickTransferProBinding extends ViewDataBinding {
  /**
   * The current row model. Subclasses assign it in setItem and read it when rebinding, and getItem
   * returns it as stored, so it stays null until setItem is called.
   */
  @Bindable
  protected QuickTransferProBean mItem;

  protected ItemQuickTransferProBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable QuickTransferProBean item);

  @Nullable
  public QuickTransferProBean getItem() {
    return mItem;
  }

  @NonNull
  public static ItemQuickTransferProBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Passes the parent so the row receives its layout params; whether the row is attached depends
    // on attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuickTransferProBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemQuickTransferProBinding>inflateInternal(inflater, R.layout.item_quick_transfer_pro, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuickTransferProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemQuickTransferProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemQuickTransferProBinding>inflateInternal(inflater, R.layout.item_quick_transfer_pro, null, false, component);
  }

  public static ItemQuickTransferProBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemQuickTransferProBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's static bind for this layout id; the view must be the
    // root of an item_quick_transfer_pro layout.
    return (ItemQuickTransferProBinding)bind(component, view, R.layout.item_quick_transfer_pro);
  }
}
