/*
 * Declares the view holder for a right-side menu header: an icon, a name label and two bindable
 * inputs, a MenuBean.Child and a position. The getters return the stored fields directly. The
 * setters are abstract so the subclass can mark them dirty and schedule a rebind. Static inflate
 * and bind factories resolve item_menu_right_head with either the default component or one that is
 * passed in.
 */
package com.ch999.soldalin.menu.databinding;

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

import com.ch999.soldalin.menu.R;
import com.soldalin.menu.bean.MenuBean;

public abstract class ItemMenuRightHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenuRightHeadIcon;

  @NonNull
  public final TextView tvMenuRightHeadName;

  /**
   * Bindable fields get BR ids, which setVariable matches in order to reach setChild and
   * setPosition.
   */
  @Bindable
  protected MenuBean.Child mChild;

  /**
   * The position is boxed, so it can be null; the subclass unboxes null as 0, which makes the row
   * count as the first one.
   */
  @Bindable
  protected Integer mPosition;

  protected ItemMenuRightHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenuRightHeadIcon, TextView tvMenuRightHeadName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenuRightHeadIcon = ivMenuRightHeadIcon;
    this.tvMenuRightHeadName = tvMenuRightHeadName;
  }

  /**
   * Implementations store the child and request a rebind rather than updating the views at once.
   */
  public abstract void setChild(@Nullable MenuBean.Child child);

  @Nullable
  public MenuBean.Child getChild() {
    return mChild;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static ItemMenuRightHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
  @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
  */
  @Deprecated
  @NonNull
  public static ItemMenuRightHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id, which inflateInternal uses to produce the binding for this layout.
    return ViewDataBinding.<ItemMenuRightHeadBinding>inflateInternal(inflater, R.layout.item_menu_right_head, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMenuRightHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
  @deprecated use {@link #inflate(LayoutInflater)}
  */
  @Deprecated
  @NonNull
  public static ItemMenuRightHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is left unattached.
    return ViewDataBinding.<ItemMenuRightHeadBinding>inflateInternal(inflater, R.layout.item_menu_right_head, null, false, component);
  }

  @NonNull
  public static ItemMenuRightHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  @deprecated use {@link #bind(View)}
  */
  @Deprecated
  @NonNull
  public static ItemMenuRightHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (ItemMenuRightHeadBinding)bind(component, view, R.layout.item_menu_right_head);
  }
}
