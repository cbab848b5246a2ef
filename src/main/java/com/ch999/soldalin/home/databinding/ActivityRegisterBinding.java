/*
 * Declares typed handles to the views of the activity_register layout, plus two bindable
 * variables: a RegisterViewModel and a RegisterInfoBean. Instances come from the inflate and bind
 * factories, which pass R.layout.activity_register to the Data Binding library with the default or
 * a given binding component. The setters are abstract, so a concrete subclass decides which views
 * each variable drives. The getters return whatever that subclass last stored in the protected
 * fields.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.home.R;
import com.soldalin.home.bean.RegisterInfoBean;
import com.soldalin.home.viewmodel.RegisterViewModel;

/**
 * Abstract, so every instance is a subclass that implements both setters.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnRegisterCustomer;

  @NonNull
  public final CustomToolBar customToolbar;

  @NonNull
  public final EditText customerNickName;

  @NonNull
  public final EditText customerRealName;

  @NonNull
  public final EditText customerRealPhone;

  @NonNull
  public final RelativeLayout item1;

  @NonNull
  public final RelativeLayout item2;

  @NonNull
  public final RelativeLayout item3;

  @NonNull
  public final RelativeLayout item4;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final RelativeLayout top;

  /**
   * Backing fields for the getters; protected so subclass setters can write them.
   */
  @Bindable
  protected RegisterViewModel mViewModel;

  @Bindable
  protected RegisterInfoBean mUserInfo;

  /**
   * The four item layouts, the radio group with its two buttons and the title views are stored as
   * they are. _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnRegisterCustomer, CustomToolBar customToolbar, EditText customerNickName,
      EditText customerRealName, EditText customerRealPhone, RelativeLayout item1,
      RelativeLayout item2, RelativeLayout item3, RelativeLayout item4, RadioButton radioFemale,
      RadioGroup radioGroup, RadioButton radioMale, TextView title, TextView title1,
      TextView title2, TextView title3, TextView title4, RelativeLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRegisterCustomer = btnRegisterCustomer;
    this.customToolbar = customToolbar;
    this.customerNickName = customerNickName;
    this.customerRealName = customerRealName;
    this.customerRealPhone = customerRealPhone;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.radioFemale = radioFemale;
    this.radioGroup = radioGroup;
    this.radioMale = radioMale;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.top = top;
  }

  public abstract void setViewModel(@Nullable RegisterViewModel viewModel);

  @Nullable
  public RegisterViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setUserInfo(@Nullable RegisterInfoBean userInfo);

  @Nullable
  public RegisterInfoBean getUserInfo() {
    return mUserInfo;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component currently set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Differs from the overload above only in taking the component explicitly. The layout id fixes
    // which binding type comes back.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from activity_register. The cast relies on that layout
    // mapping to this binding type.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
