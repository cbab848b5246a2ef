/*
 * Binding for a layout whose root is itself the single text view. Both the root and
 * tvSearchSalesSingle refer to that same view. inflate inflates unattached, optionally adds the
 * root to the parent, and hands it to bind.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.home.R;

public final class ItemHomeSearchBottonButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSearchSalesSingle;

  private ItemHomeSearchBottonButtonBinding(@NonNull TextView rootView,
      @NonNull TextView tvSearchSalesSingle) {
    this.rootView = rootView;
    this.tvSearchSalesSingle = tvSearchSalesSingle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSearchBottonButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSearchBottonButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_home_search_botton_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSearchBottonButtonBinding bind(@NonNull View rootView) {
    // Explicit null check, so a null view fails with a clear message instead of a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view, so no lookup is needed; a non-TextView root throws
    // ClassCastException.
    TextView tvSearchSalesSingle = (TextView) rootView;

    return new ItemHomeSearchBottonButtonBinding((TextView) rootView, tvSearchSalesSingle);
  }
}
