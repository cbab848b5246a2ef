/*
 * Declares the data-binding contract for the inventory main screen: eight view fields, three
 * bindable variables (status bar height, user and event handler) and static factories. The
 * factories go through ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * activity_inventorymain layout id, and this class casts the returned binding to its own type. The
 * setters are abstract, so how a new value reaches the views is decided by the implementing
 * subclass. The getters here only read the protected fields.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.database.User;
import com.ch999.soldalin.inventory.R;
import com.soldalin.inventory.activity.InventoryMainActivity;

public abstract class ActivityInventorymainBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBtConnect;

  @NonNull
  public final TextView ivMyFragmentScan;

  @NonNull
  public final ImageView ivMyFragmentSetGround;

  @NonNull
  public final RelativeLayout rlMyFragmentToolbar;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBluetoothName;

  @NonNull
  public final View viewStatusBar;

  @Bindable
  protected Integer mStatusBarHeight;

  @Bindable
  protected User mUser;

  @Bindable
  protected InventoryMainActivity.EventHandler mHandler;

  /**
   * Called by subclasses, which pass the binding component, root view and local field count
   * straight to ViewDataBinding. The eight views arrive already resolved.
   */
  protected ActivityInventorymainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBtConnect, TextView ivMyFragmentScan, ImageView ivMyFragmentSetGround,
      RelativeLayout rlMyFragmentToolbar, RecyclerView rvMenu, TextView tvArea,
      TextView tvBluetoothName, View viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBtConnect = btnBtConnect;
    this.ivMyFragmentScan = ivMyFragmentScan;
    this.ivMyFragmentSetGround = ivMyFragmentSetGround;
    this.rlMyFragmentToolbar = rlMyFragmentToolbar;
    this.rvMenu = rvMenu;
    this.tvArea = tvArea;
    this.tvBluetoothName = tvBluetoothName;
    this.viewStatusBar = viewStatusBar;
  }

  public abstract void setStatusBarHeight(@Nullable Integer statusBarHeight);

  @Nullable
  public Integer getStatusBarHeight() {
    return mStatusBarHeight;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setHandler(@Nullable InventoryMainActivity.EventHandler handler);

  @Nullable
  public InventoryMainActivity.EventHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityInventorymainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null when no default component has been
    // set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInventorymainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInventorymainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates inflating and attaching to ViewDataBinding.inflateInternal with this layout's id,
    // so root and attachToRoot keep their usual LayoutInflater meaning.
    return ViewDataBinding.<ActivityInventorymainBinding>inflateInternal(inflater, R.layout.activity_inventorymain, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInventorymainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInventorymainBinding>inflateInternal(inflater, R.layout.activity_inventorymain, null, false, component);
  }

  public static ActivityInventorymainBinding bind(@NonNull View view) {
    // The non-deprecated overloads differ from the deprecated ones only in supplying the default
    // component themselves.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInventorymainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library maps activity_inventorymain to a subclass of this type, which
    // holds when the view was inflated from that layout.
    return (ActivityInventorymainBinding)bind(component, view, R.layout.activity_inventorymain);
  }
}
