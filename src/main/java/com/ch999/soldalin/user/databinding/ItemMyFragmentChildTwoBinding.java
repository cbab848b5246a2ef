/*
 * Declares the binding type for item_my_fragment_child_two: a menu row with a text view named
 * button, two images, a subtext container with its text, and a main text. It carries two bindable
 * values, a showLine flag and a message item. Setting either value is abstract, so a subclass
 * decides how each value reaches the views. The inflate and bind overloads all target the same
 * layout id and fall back to the default binding component.
 */
package com.ch999.soldalin.user.databinding;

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

import com.ch999.soldalin.user.R;
import com.ch999.soldalin.user.bean.UserCenterBean;

public abstract class ItemMyFragmentChildTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextView button;

  @NonNull
  public final ImageView ivMyMenuImg;

  @NonNull
  public final ImageView ivMyMenuRight;

  @NonNull
  public final RelativeLayout rlMyMenuSubtext;

  @NonNull
  public final TextView tvMyMenuSubtext;

  @NonNull
  public final TextView tvMyMenuText;

  /**
   * A boxed Boolean, so it can be null as well as true or false; getShowLine returns null until a
   * value is set.
   */
  @Bindable
  protected Boolean mShowLine;

  /**
   * The last item passed to setItem, or null before the first call.
   */
  @Bindable
  protected UserCenterBean.MyMessage.Message mItem;

  /**
   * Stores the six views resolved by the subclass, in the order they are passed in.
   */
  protected ItemMyFragmentChildTwoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView button, ImageView ivMyMenuImg, ImageView ivMyMenuRight,
      RelativeLayout rlMyMenuSubtext, TextView tvMyMenuSubtext, TextView tvMyMenuText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.ivMyMenuImg = ivMyMenuImg;
    this.ivMyMenuRight = ivMyMenuRight;
    this.rlMyMenuSubtext = rlMyMenuSubtext;
    this.tvMyMenuSubtext = tvMyMenuSubtext;
    this.tvMyMenuText = tvMyMenuText;
  }

  /**
   * The subclass stores the flag and schedules the views that depend on it to be refreshed.
   */
  public abstract void setShowLine(@Nullable Boolean showLine);

  @Nullable
  public Boolean getShowLine() {
    return mShowLine;
  }

  /**
   * The subclass stores the item and schedules the views that depend on it to be refreshed.
   */
  public abstract void setItem(@Nullable UserCenterBean.MyMessage.Message item);

  @Nullable
  public UserCenterBean.MyMessage.Message getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMyFragmentChildTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyFragmentChildTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_my_fragment_child_two through the library helper; attachToRoot decides whether
    // the view is added to root.
    return ViewDataBinding.<ItemMyFragmentChildTwoBinding>inflateInternal(inflater, R.layout.item_my_fragment_child_two, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyFragmentChildTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyFragmentChildTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach.
    return ViewDataBinding.<ItemMyFragmentChildTwoBinding>inflateInternal(inflater, R.layout.item_my_fragment_child_two, null, false, component);
  }

  public static ItemMyFragmentChildTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyFragmentChildTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding for this layout id to this type.
    return (ItemMyFragmentChildTwoBinding)bind(component, view, R.layout.item_my_fragment_child_two);
  }
}
