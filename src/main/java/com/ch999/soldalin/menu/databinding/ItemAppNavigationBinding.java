/*
 * Declares the typed view holder for the app navigation item layout: three public view fields
 * fixed at construction, plus static factories that inflate the layout or attach to an existing
 * view tree. The non-deprecated factories fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads. Those pass the layout id to ViewDataBinding's inflateInternal or
 * bind, and the concrete subclass finds and casts the views.
 */
package com.ch999.soldalin.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.menu.R;

public abstract class ItemAppNavigationBinding extends ViewDataBinding {
  @NonNull
  public final View ivAppNavigationIcon;

  @NonNull
  public final TextView tvAppNavigationItemName;

  @NonNull
  public final RelativeLayout vMenuLeftGround;

  /**
   * _localFieldCount is the number of observed slots the subclass tracks; the views arrive already
   * cast from the subclass's binding array.
   */
  protected ItemAppNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivAppNavigationIcon, TextView tvAppNavigationItemName, RelativeLayout vMenuLeftGround) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppNavigationIcon = ivAppNavigationIcon;
    this.tvAppNavigationItemName = tvAppNavigationItemName;
    this.vMenuLeftGround = vMenuLeftGround;
  }

  @NonNull
  public static ItemAppNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new views are added to root; with false, root only supplies the
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
  @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
  */
  @Deprecated
  @NonNull
  public static ItemAppNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAppNavigationBinding>inflateInternal(inflater, R.layout.item_app_navigation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAppNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
  @deprecated use {@link #inflate(LayoutInflater)}
  */
  @Deprecated
  @NonNull
  public static ItemAppNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is left unattached and gets no parent layout parameters.
    return ViewDataBinding.<ItemAppNavigationBinding>inflateInternal(inflater, R.layout.item_app_navigation, null, false, component);
  }

  @NonNull
  public static ItemAppNavigationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  @deprecated use {@link #bind(View)}
  */
  @Deprecated
  @NonNull
  public static ItemAppNavigationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated item_app_navigation layout.
    return (ItemAppNavigationBinding)bind(component, view, R.layout.item_app_navigation);
  }
}
