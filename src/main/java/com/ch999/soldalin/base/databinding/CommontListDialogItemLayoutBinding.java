/*
 * Binds a list-item layout whose root is itself a single RadioButton, so the binding exposes that
 * one view twice: as getRoot() and as rbPartTimePopupRadio. inflate loads
 * R.layout.commont_list_dialog_item_layout and passes the root to bind.
 */
package com.ch999.soldalin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.base.R;

public final class CommontListDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  @NonNull
  public final RadioButton rbPartTimePopupRadio;

  private CommontListDialogItemLayoutBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton rbPartTimePopupRadio) {
    this.rootView = rootView;
    this.rbPartTimePopupRadio = rbPartTimePopupRadio;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static CommontListDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommontListDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commont_list_dialog_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommontListDialogItemLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks here are this explicit null test and the casts
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Reuses rootView instead of a findViewById lookup; the cast throws ClassCastException if the
    // root is not a RadioButton.
    RadioButton rbPartTimePopupRadio = (RadioButton) rootView;

    return new CommontListDialogItemLayoutBinding((RadioButton) rootView, rbPartTimePopupRadio);
  }
}
