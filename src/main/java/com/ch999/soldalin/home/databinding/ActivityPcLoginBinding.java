/*
 * Declares typed view handles and two bindable variables, a login data object and a click handler,
 * for the activity_pc_login layout. Every inflate and bind factory ends in the Data Binding
 * library with R.layout.activity_pc_login. Callers then push data in through setLoginData and
 * setHandler. The getters only return the value last stored in the protected fields.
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

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.home.R;
import com.soldalin.home.activity.PcLoginActivity;

/**
 * Abstract, so every instance is a subclass that implements both setters and writes the protected
 * fields the getters read.
 */
public abstract class ActivityPcLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLoginCancel;

  @NonNull
  public final TextView btnLoginConfirm;

  @NonNull
  public final CustomToolBar customToolbar;

  @NonNull
  public final TextView tvLoginLabel;

  @NonNull
  public final TextView tvLoginSubTitle;

  /**
   * Backing field for getLoginData. It is protected so the subclass setter can assign it.
   */
  @Bindable
  protected PcLoginActivity.LoginData mLoginData;

  @Bindable
  protected PcLoginActivity.ClickHandler mHandler;

  /**
   * _localFieldCount tells the base class how many observable objects to reserve slots for. The
   * view arguments are stored as they are and are declared non-null.
   */
  protected ActivityPcLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLoginCancel, TextView btnLoginConfirm, CustomToolBar customToolbar,
      TextView tvLoginLabel, TextView tvLoginSubTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoginCancel = btnLoginCancel;
    this.btnLoginConfirm = btnLoginConfirm;
    this.customToolbar = customToolbar;
    this.tvLoginLabel = tvLoginLabel;
    this.tvLoginSubTitle = tvLoginSubTitle;
  }

  public abstract void setLoginData(@Nullable PcLoginActivity.LoginData loginData);

  @Nullable
  public PcLoginActivity.LoginData getLoginData() {
    return mLoginData;
  }

  public abstract void setHandler(@Nullable PcLoginActivity.ClickHandler handler);

  @Nullable
  public PcLoginActivity.ClickHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityPcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component currently set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPcLoginBinding>inflateInternal(inflater, R.layout.activity_pc_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPcLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPcLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and gets no parent layout params.
    return ViewDataBinding.<ActivityPcLoginBinding>inflateInternal(inflater, R.layout.activity_pc_login, null, false, component);
  }

  public static ActivityPcLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPcLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from activity_pc_login. The cast relies on that layout id
    // mapping to this binding type.
    return (ActivityPcLoginBinding)bind(component, view, R.layout.activity_pc_login);
  }
}
