/*
 * Abstract binding for a search history entry: one tag text view and a bindable history string.
 * The static inflate and bind methods all resolve the item_home_search_history layout through
 * ViewDataBinding. The concrete subclass implements setHistory to put the string into the view.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ch999.soldalin.home.R;

public abstract class ItemHomeSearchHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTag;

  /**
   * History text for this entry; null is allowed.
   */
  @Bindable
  protected String mHistory;

  /**
   * The single text view arrives already looked up from the layout.
   */
  protected ItemHomeSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTag = tvTag;
  }

  /**
   * Implementations store the string and decide whether it triggers a rebind.
   */
  public abstract void setHistory(@Nullable String history);

  @Nullable
  public String getHistory() {
    return mHistory;
  }

  /**
   * Uses the default component; with attachToRoot true, root must be non-null.
   */
  @NonNull
  public static ItemHomeSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component.
   */
  @NonNull
  @Deprecated
  public static ItemHomeSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeSearchHistoryBinding>inflateInternal(inflater, R.layout.item_home_search_history, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static ItemHomeSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeSearchHistoryBinding>inflateInternal(inflater, R.layout.item_home_search_history, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component.
   */
  @NonNull
  public static ItemHomeSearchHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeSearchHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_home_search_history.
    return (ItemHomeSearchHistoryBinding)bind(component, view, R.layout.item_home_search_history);
  }
}
