/*
 * Declares the binding type for item_my_fragment_child_one: an ImageView, a TextView and one
 * bindable message item. How the item reaches the views is left to the subclass through the
 * abstract setItem. The static inflate and bind overloads all resolve to the same layout id, and
 * the short forms pass the library's default binding component to the deprecated forms that take
 * one.
 */
package com.ch999.soldalin.user.databinding;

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

import com.ch999.soldalin.user.R;
import com.ch999.soldalin.user.bean.UserCenterBean;

public abstract class ItemMyFragmentChildOneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivItemMyFragmentChildOneImg;

  @NonNull
  public final TextView tvItemMyFragmentChildOneText;

  /**
   * Holds the last item given to setItem; getItem returns null until one is set.
   */
  @Bindable
  protected UserCenterBean.MyMessage.Message mItem;

  /**
   * Stores the two views the subclass has already resolved from the layout; the local field count
   * is passed to the library unchanged.
   */
  protected ItemMyFragmentChildOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivItemMyFragmentChildOneImg, TextView tvItemMyFragmentChildOneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivItemMyFragmentChildOneImg = ivItemMyFragmentChildOneImg;
    this.tvItemMyFragmentChildOneText = tvItemMyFragmentChildOneText;
  }

  /**
   * The subclass stores the item and schedules the views to be refreshed from it.
   */
  public abstract void setItem(@Nullable UserCenterBean.MyMessage.Message item);

  @Nullable
  public UserCenterBean.MyMessage.Message getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMyFragmentChildOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyFragmentChildOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_my_fragment_child_one and returns its binding. attachToRoot
    // decides whether the view is added to root.
    return ViewDataBinding.<ItemMyFragmentChildOneBinding>inflateInternal(inflater, R.layout.item_my_fragment_child_one, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyFragmentChildOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyFragmentChildOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyFragmentChildOneBinding>inflateInternal(inflater, R.layout.item_my_fragment_child_one, null, false, component);
  }

  public static ItemMyFragmentChildOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyFragmentChildOneBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a general binding for the layout id, and the cast narrows it to
    // this type.
    return (ItemMyFragmentChildOneBinding)bind(component, view, R.layout.item_my_fragment_child_one);
  }
}
