/*
 * Declares the data-binding view holder for the item_contactnext_depart layout. It exposes the two
 * text views and keeps the depart and isLastIndex variables in bindable fields, while a subclass
 * implements the setters that push values onto the views. Every static inflate and bind entry
 * point hands the library this layout's resource id, so the object returned is whatever
 * implementation the library maps to that layout.
 */
package com.ch999.soldalin.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.base.bean.ContactDataBean;
import com.ch999.soldalin.contact.R;

public abstract class ItemContactnextDepartBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemLetterTag;

  @NonNull
  public final TextView tvPart;

  /**
   * Holds the last value given to setIsLastIndex; the getter returns it unchanged and may return
   * null.
   */
  @Bindable
  protected Boolean mIsLastIndex;

  @Bindable
  protected ContactDataBean.Depart mDepart;

  /**
   * The views arrive already found by the subclass; _localFieldCount is the number of observable
   * fields the binding watches.
   */
  protected ItemContactnextDepartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemLetterTag, TextView tvPart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLetterTag = itemLetterTag;
    this.tvPart = tvPart;
  }

  public abstract void setIsLastIndex(@Nullable Boolean isLastIndex);

  @Nullable
  public Boolean getIsLastIndex() {
    return mIsLastIndex;
  }

  public abstract void setDepart(@Nullable ContactDataBean.Depart depart);

  @Nullable
  public ContactDataBean.Depart getDepart() {
    return mDepart;
  }

  @NonNull
  public static ItemContactnextDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component; the four-argument form does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactnextDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemContactnextDepartBinding>inflateInternal(inflater, R.layout.item_contactnext_depart, root, attachToRoot, component);
  }

  @NonNull
  public static ItemContactnextDepartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactnextDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied to the
    // root.
    return ViewDataBinding.<ItemContactnextDepartBinding>inflateInternal(inflater, R.layout.item_contactnext_depart, null, false, component);
  }

  @NonNull
  public static ItemContactnextDepartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemContactnextDepartBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for this view and layout id, and the result is cast to this
    // type.
    return (ItemContactnextDepartBinding)bind(component, view, R.layout.item_contactnext_depart);
  }
}
