/*
 * Abstract binding for a sales marker item: three text views and two bindable variables, a Long
 * value and a SalesData named tansverse. The static inflate and bind methods all resolve the
 * item_home_sales_marker layout through ViewDataBinding. The concrete subclass decides which
 * variables trigger a view update.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.SalesData;
import com.ch999.soldalin.home.R;

public abstract class ItemHomeSalesMarkerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValue;

  /**
   * Boxed Long, so null is a possible value and must be handled by whoever formats it.
   */
  @Bindable
  protected Long mValue;

  /**
   * Held for the layout but exposed only through its getter and setter.
   */
  @Bindable
  protected SalesData mTansverse;

  /**
   * Argument order is tvLine, tvName, tvValue; the subclass must pass its slots in this order.
   */
  protected ItemHomeSalesMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLine, TextView tvName, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLine = tvLine;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  /**
   * Implementations store the value and may request a rebind.
   */
  public abstract void setValue(@Nullable Long value);

  @Nullable
  public Long getValue() {
    return mValue;
  }

  /**
   * Implementations store the SalesData; whether it refreshes views depends on the subclass.
   */
  public abstract void setTansverse(@Nullable SalesData tansverse);

  @Nullable
  public SalesData getTansverse() {
    return mTansverse;
  }

  @NonNull
  public static ItemHomeSalesMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true, root must be the non-null parent.
   */
  @NonNull
  @Deprecated
  public static ItemHomeSalesMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeSalesMarkerBinding>inflateInternal(inflater, R.layout.item_home_sales_marker, root, attachToRoot, component);
  }

  /**
   * Inflates unattached, using the default binding component.
   */
  @NonNull
  public static ItemHomeSalesMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeSalesMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeSalesMarkerBinding>inflateInternal(inflater, R.layout.item_home_sales_marker, null, false, component);
  }

  @NonNull
  public static ItemHomeSalesMarkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from item_home_sales_marker.
   */
  @NonNull
  @Deprecated
  public static ItemHomeSalesMarkerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeSalesMarkerBinding)bind(component, view, R.layout.item_home_sales_marker);
  }
}
