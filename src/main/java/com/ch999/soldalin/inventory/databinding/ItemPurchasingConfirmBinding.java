/*
 * Gives typed access to a layout with a LinearLayout root and two text views, one for delete and
 * one for the text. inflate builds the tree and passes it to bind, which finds both views by id or
 * throws an exception naming the first id it could not find.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.inventory.R;

public final class ItemPurchasingConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPurchasingConfirmDelete;

  @NonNull
  public final TextView tvPurchasingConfirmText;

  private ItemPurchasingConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPurchasingConfirmDelete, @NonNull TextView tvPurchasingConfirmText) {
    this.rootView = rootView;
    this.tvPurchasingConfirmDelete = tvPurchasingConfirmDelete;
    this.tvPurchasingConfirmText = tvPurchasingConfirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout size attributes are not applied until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasingConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root to parent only when attachToParent is true, which then requires a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.item_purchasing_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasingConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The delete view is checked first, so if both views are missing the message names
    // tv_purchasing_confirm_delete.
    missingId: {
      id = R.id.tv_purchasing_confirm_delete;
      TextView tvPurchasingConfirmDelete = rootView.findViewById(id);
      if (tvPurchasingConfirmDelete == null) {
        break missingId;
      }

      id = R.id.tv_purchasing_confirm_text;
      TextView tvPurchasingConfirmText = rootView.findViewById(id);
      if (tvPurchasingConfirmText == null) {
        break missingId;
      }

      // A root of any other type than LinearLayout throws ClassCastException here.
      return new ItemPurchasingConfirmBinding((LinearLayout) rootView, tvPurchasingConfirmDelete,
          tvPurchasingConfirmText);
    }
    // id holds the id that failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
