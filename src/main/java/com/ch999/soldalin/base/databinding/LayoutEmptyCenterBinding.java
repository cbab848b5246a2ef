/*
 * Declares the data-binding type for R.layout.layout_empty_center, exposing an ImageView and a
 * TextView; the androidx data-binding library builds its instances, not this class. The inflate
 * overloads go through ViewDataBinding.inflateInternal, and bind goes through ViewDataBinding's
 * static bind. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent() as the
 * binding component.
 */
package com.ch999.soldalin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.R;

public abstract class LayoutEmptyCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmptyImg;

  @NonNull
  public final TextView tvEmptyText;

  /**
   * Subclasses pass the binding component, root view and local field count straight to
   * ViewDataBinding, then store the two child views.
   */
  protected LayoutEmptyCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmptyImg, TextView tvEmptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmptyImg = ivEmptyImg;
    this.tvEmptyText = tvEmptyText;
  }

  @NonNull
  public static LayoutEmptyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the data-binding library creates
    // for it; the layout is attached to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutEmptyCenterBinding>inflateInternal(inflater, R.layout.layout_empty_center, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutEmptyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutEmptyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutEmptyCenterBinding>inflateInternal(inflater, R.layout.layout_empty_center, null, false, component);
  }

  @NonNull
  public static LayoutEmptyCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind with this layout's ID and casts the ViewDataBinding it
    // returns to this type.
    return (LayoutEmptyCenterBinding)bind(component, view, R.layout.layout_empty_center);
  }
}
