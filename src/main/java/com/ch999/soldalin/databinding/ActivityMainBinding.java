/*
 * Exposes the main screen's views (a ViewPager, a bottom bar, five radio buttons in a RadioGroup
 * and two count labels) together with an optional MainViewModel. Instances come from the static
 * inflate and bind methods, which pass the layout id activity_main to ViewDataBinding helpers that
 * build the concrete subclass. The overloads without a component argument use DataBindingUtil's
 * default component. The view model is read through getViewmodel and written through the abstract
 * setViewmodel, so how a new value reaches the views depends on the subclass.
 */
package com.ch999.soldalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.soldalin.R;
import app.viewmodel.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager homeViewPagerVp;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RadioButton rbContacts;

  @NonNull
  public final RadioButton rbHome;

  @NonNull
  public final RadioButton rbMe;

  @NonNull
  public final RadioButton rbMenu;

  @NonNull
  public final RadioButton rbMessage;

  @NonNull
  public final FrameLayout rgFra;

  @NonNull
  public final RadioGroup rgMain;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvMyCount;

  @Bindable
  protected MainViewModel mViewmodel;

  /**
   * Stores the views exactly as passed; the subclass decides which inflated view goes to which
   * field.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager homeViewPagerVp, LinearLayout llBottom, RadioButton rbContacts, RadioButton rbHome,
      RadioButton rbMe, RadioButton rbMenu, RadioButton rbMessage, FrameLayout rgFra,
      RadioGroup rgMain, TextView tvMessageCount, TextView tvMyCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeViewPagerVp = homeViewPagerVp;
    this.llBottom = llBottom;
    this.rbContacts = rbContacts;
    this.rbHome = rbHome;
    this.rbMe = rbMe;
    this.rbMenu = rbMenu;
    this.rbMessage = rbMessage;
    this.rgFra = rgFra;
    this.rgMain = rgMain;
    this.tvMessageCount = tvMessageCount;
    this.tvMyCount = tvMyCount;
  }

  /**
   * getViewmodel returns mViewmodel, so an implementation that does not assign that field leaves
   * getViewmodel returning the old value.
   */
  public abstract void setViewmodel(@Nullable MainViewModel viewmodel);

  @Nullable
  public MainViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root is used only
    // for layout parameters and may be null.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_main, because the binding class is chosen by
    // that layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
