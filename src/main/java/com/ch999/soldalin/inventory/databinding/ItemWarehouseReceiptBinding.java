/*
 * Holds the views of the item_warehouse_receipt layout: a ConstraintLayout root and five TextViews
 * for a receipt's name, number and in, out and purchase counts. Both inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and then pass it to bind. bind
 * finds each TextView in a fixed order and either builds the holder or throws, naming the first
 * view that was absent.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.inventory.R;

public final class ItemWarehouseReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvWarehouseReceiptInCount;

  @NonNull
  public final TextView tvWarehouseReceiptName;

  @NonNull
  public final TextView tvWarehouseReceiptNumber;

  @NonNull
  public final TextView tvWarehouseReceiptOutCount;

  @NonNull
  public final TextView tvWarehouseReceiptPurchaseCount;

  private ItemWarehouseReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvWarehouseReceiptInCount, @NonNull TextView tvWarehouseReceiptName,
      @NonNull TextView tvWarehouseReceiptNumber, @NonNull TextView tvWarehouseReceiptOutCount,
      @NonNull TextView tvWarehouseReceiptPurchaseCount) {
    this.rootView = rootView;
    this.tvWarehouseReceiptInCount = tvWarehouseReceiptInCount;
    this.tvWarehouseReceiptName = tvWarehouseReceiptName;
    this.tvWarehouseReceiptNumber = tvWarehouseReceiptNumber;
    this.tvWarehouseReceiptOutCount = tvWarehouseReceiptOutCount;
    this.tvWarehouseReceiptPurchaseCount = tvWarehouseReceiptPurchaseCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root receives no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemWarehouseReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attach set to false, so here it only supplies layout
   * parameters. The root is added explicitly afterwards when attachToParent is true.
   */
  @NonNull
  public static ItemWarehouseReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_warehouse_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order in-count, name, number, out-count, purchase-count. If several
   * views are absent, only the first in that order is reported. The root must be a
   * ConstraintLayout, or the final cast fails.
   */
  @NonNull
  public static ItemWarehouseReceiptBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tv_warehouse_receipt_in_count;
      TextView tvWarehouseReceiptInCount = (TextView) rootView.findViewById(id);
      if (tvWarehouseReceiptInCount == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_receipt_name;
      TextView tvWarehouseReceiptName = (TextView) rootView.findViewById(id);
      if (tvWarehouseReceiptName == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_receipt_number;
      TextView tvWarehouseReceiptNumber = (TextView) rootView.findViewById(id);
      if (tvWarehouseReceiptNumber == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_receipt_out_count;
      TextView tvWarehouseReceiptOutCount = (TextView) rootView.findViewById(id);
      if (tvWarehouseReceiptOutCount == null) {
        break missingId;
      }

      id = R.id.tv_warehouse_receipt_purchase_count;
      TextView tvWarehouseReceiptPurchaseCount = (TextView) rootView.findViewById(id);
      if (tvWarehouseReceiptPurchaseCount == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view, so every field of the holder is
      // non-null.
      return new ItemWarehouseReceiptBinding((ConstraintLayout) rootView, tvWarehouseReceiptInCount,
          tvWarehouseReceiptName, tvWarehouseReceiptNumber, tvWarehouseReceiptOutCount,
          tvWarehouseReceiptPurchaseCount);
    }
    // id still holds the id of the lookup that broke out of the block. getResourceName converts it
    // to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
