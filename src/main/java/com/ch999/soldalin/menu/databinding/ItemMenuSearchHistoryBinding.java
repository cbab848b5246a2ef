/*
 * Declares the view holder for a search history entry: one TextView for the tag and a bindable
 * String history. The getter returns the stored field, and the setter is abstract so the subclass
 * decides how the value reaches the view. Static factories inflate item_menu_search_history or
 * attach to an existing view, using either the default component or one that is passed in.
 */
package com.ch999.soldalin.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.menu.R;

public abstract class ItemMenuSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTag;

  /**
   * The field has a BR id, so a caller can also set it through setVariable by id.
   */
  @Bindable
  protected String mHistory;

  protected ItemMenuSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  public abstract void setHistory(@Nullable String history);

  @Nullable
  public String getHistory() {
    return mHistory;
  }

  @NonNull
  public static ItemMenuSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in, and the call then goes to the overload that names the
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
  @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
  */
  @Deprecated
  @NonNull
  public static ItemMenuSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root; with false, root only supplies the
    // layout parameters.
    return ViewDataBinding.<ItemMenuSearchHistoryBinding>inflateInternal(inflater, R.layout.item_menu_search_history, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMenuSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
  @deprecated use {@link #inflate(LayoutInflater)}
  */
  @Deprecated
  @NonNull
  public static ItemMenuSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ItemMenuSearchHistoryBinding>inflateInternal(inflater, R.layout.item_menu_search_history, null, false, component);
  }

  @NonNull
  public static ItemMenuSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
  @deprecated use {@link #bind(View)}
  */
  @Deprecated
  @NonNull
  public static ItemMenuSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of this layout.
    return (ItemMenuSearchHistoryBinding)bind(component, view, R.layout.item_menu_search_history);
  }
}
