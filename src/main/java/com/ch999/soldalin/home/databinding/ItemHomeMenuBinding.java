/*
 * Abstract binding for a home menu entry: an icon image view, a text view, and one bindable menu
 * item. The static inflate and bind methods all resolve the item_home_menu layout through
 * ViewDataBinding. The concrete subclass implements setItem and turns the item's image and title
 * into the icon and label.
 */
package com.ch999.soldalin.home.databinding;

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

import com.ch999.soldalin.base.bean.HomeFloorBean;
import com.ch999.soldalin.home.R;

public abstract class ItemHomeMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHomeMenuIcon;

  @NonNull
  public final TextView tvHomeMenuText;

  /**
   * Item currently bound; null is allowed and leaves the icon and label fed with nulls.
   */
  @Bindable
  protected HomeFloorBean.Floor.Item mItem;

  /**
   * The views arrive already looked up from the inflated layout.
   */
  protected ItemHomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHomeMenuIcon, TextView tvHomeMenuText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeMenuIcon = ivHomeMenuIcon;
    this.tvHomeMenuText = tvHomeMenuText;
  }

  /**
   * Implementations store the item, mark it dirty and request a rebind.
   */
  public abstract void setItem(@Nullable HomeFloorBean.Floor.Item item);

  @Nullable
  public HomeFloorBean.Floor.Item getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component; if attachToRoot is true, root must not be null.
   */
  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass a specific binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeMenuBinding>inflateInternal(inflater, R.layout.item_home_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeMenuBinding>inflateInternal(inflater, R.layout.item_home_menu, null, false, component);
  }

  /**
   * Wraps an existing view; it must come from item_home_menu for the cast to hold.
   */
  @NonNull
  public static ItemHomeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHomeMenuBinding)bind(component, view, R.layout.item_home_menu);
  }
}
