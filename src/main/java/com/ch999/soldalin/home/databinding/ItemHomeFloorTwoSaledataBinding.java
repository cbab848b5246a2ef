/*
 * Abstract binding for the floor-two sales data item layout. It holds typed references to the root
 * relative layout and three text views, plus two bindable variables: a sales total and a position.
 * The static inflate and bind methods all resolve this layout resource through ViewDataBinding.
 * The concrete subclass fills the view fields and implements the setters that push values onto the
 * views.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.SalesData;
import com.ch999.soldalin.home.R;

public abstract class ItemHomeFloorTwoSaledataBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Current total shown by the item; it may be null, and the subclass reads its nested fields
   * null-safely.
   */
  @Bindable
  protected SalesData.CustomXX.Total mTotal;

  /**
   * Boxed so that null can mean "not set"; it is exposed only through getPosition and setPosition.
   */
  @Bindable
  protected Integer mPosition;

  /**
   * The views arrive already looked up; _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected ItemHomeFloorTwoSaledataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rl, TextView text1, TextView text2, TextView text3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rl = rl;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  /**
   * Implementations store the value and decide whether it triggers a rebind.
   */
  public abstract void setTotal(@Nullable SalesData.CustomXX.Total total);

  @Nullable
  public SalesData.CustomXX.Total getTotal() {
    return mTotal;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  /**
   * Uses the app-wide default binding component, so callers need no component of their own.
   */
  @NonNull
  public static ItemHomeFloorTwoSaledataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, root must be the parent that will receive the inflated layout.
   */
  @NonNull
  @Deprecated
  public static ItemHomeFloorTwoSaledataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFloorTwoSaledataBinding>inflateInternal(inflater, R.layout.item_home_floor_two_saledata, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against any container.
   */
  @NonNull
  public static ItemHomeFloorTwoSaledataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFloorTwoSaledataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFloorTwoSaledataBinding>inflateInternal(inflater, R.layout.item_home_floor_two_saledata, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static ItemHomeFloorTwoSaledataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFloorTwoSaledataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_home_floor_two_saledata.
    return (ItemHomeFloorTwoSaledataBinding)bind(component, view, R.layout.item_home_floor_two_saledata);
  }
}
