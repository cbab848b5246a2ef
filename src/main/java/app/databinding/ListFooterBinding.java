/*
 * Abstract data-binding holder for a list footer with a divider, a title text and a hint text. Its
 * static inflate methods create the layout through the data-binding runtime instead of looking
 * views up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ListFooterBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  public ListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  public static ListFooterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component set in DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListFooterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the footer layout and returns its binding, attaching it to root
    // when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.listFooter, root, attachToRoot, component);
  }
}
