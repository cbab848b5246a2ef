/*
 * Declares the data-binding base for the purchasing system details layout. It holds six view
 * references and the bindable PurchasingDetailsBean mDetails. Static inflate and bind methods
 * create a binding through the data binding library. A generated subclass implements setDetails
 * and applies the details to the views.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.inventory.R;
import com.google.android.material.tabs.TabLayout;
import com.soldalin.inventory.bean.PurchasingDetailsBean;

public abstract class ActivityPurchasingSystemDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CustomToolBar customToolbar;

  @NonNull
  public final TabLayout tbPurchasingDetailsTab;

  @NonNull
  public final TextView tvPurchasingDetailsArea;

  @NonNull
  public final TextView tvPurchasingDetailsSubmit;

  @NonNull
  public final View vPurchasingDetailsStatus;

  @NonNull
  public final ViewPager vpPurchasingDetailsViewpager;

  @Bindable
  protected PurchasingDetailsBean mDetails;

  /**
   * The subclass passes views already cast from its bindings array; _localFieldCount is the number
   * of observable fields it tracks.
   */
  protected ActivityPurchasingSystemDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomToolBar customToolbar, TabLayout tbPurchasingDetailsTab,
      TextView tvPurchasingDetailsArea, TextView tvPurchasingDetailsSubmit,
      View vPurchasingDetailsStatus, ViewPager vpPurchasingDetailsViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customToolbar = customToolbar;
    this.tbPurchasingDetailsTab = tbPurchasingDetailsTab;
    this.tvPurchasingDetailsArea = tvPurchasingDetailsArea;
    this.tvPurchasingDetailsSubmit = tvPurchasingDetailsSubmit;
    this.vPurchasingDetailsStatus = vPurchasingDetailsStatus;
    this.vpPurchasingDetailsViewpager = vpPurchasingDetailsViewpager;
  }

  /**
   * Implemented by the subclass, which stores the details and schedules a rebind.
   */
  public abstract void setDetails(@Nullable PurchasingDetailsBean details);

  @Nullable
  public PurchasingDetailsBean getDetails() {
    // Returns null until setDetails has been called.
    return mDetails;
  }

  @NonNull
  public static ActivityPurchasingSystemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchasingSystemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_purchasing_system_details into root and attaches it only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityPurchasingSystemDetailsBinding>inflateInternal(inflater, R.layout.activity_purchasing_system_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPurchasingSystemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root view that the caller has to place itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchasingSystemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so nothing is attached here.
    return ViewDataBinding.<ActivityPurchasingSystemDetailsBinding>inflateInternal(inflater, R.layout.activity_purchasing_system_details, null, false, component);
  }

  @NonNull
  public static ActivityPurchasingSystemDetailsBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPurchasingSystemDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for the view by layout id and casts it to this type.
    return (ActivityPurchasingSystemDetailsBinding)bind(component, view, R.layout.activity_purchasing_system_details);
  }
}
