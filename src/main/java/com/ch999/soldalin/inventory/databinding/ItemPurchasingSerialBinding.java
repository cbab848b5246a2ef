/*
 * Gives typed access to a layout with a ConstraintLayout root and nine children: two image views,
 * a LinearLayout, five text views and a plain View. inflate builds the tree and passes it to bind,
 * which resolves the children in a fixed order and stops at the first absent id, throwing an
 * exception with its resource name. Every field is set once a binding exists, and the order of
 * lookups decides which id is reported when several are missing.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.inventory.R;

public final class ItemPurchasingSerialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cbPurchasingSerial;

  @NonNull
  public final ImageView ivPurchasingSerialMore;

  /**
   * Declared as LinearLayout, so the layout's view with this id must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout llPurchasingSerialNumber;

  @NonNull
  public final TextView tvPurchasingSerialId;

  @NonNull
  public final TextView tvPurchasingSerialName;

  @NonNull
  public final TextView tvPurchasingSerialNotScan;

  @NonNull
  public final TextView tvPurchasingSerialScan;

  @NonNull
  public final TextView tvPurchasingSerialScanned;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View vPurchasingSerialLine;

  private ItemPurchasingSerialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cbPurchasingSerial, @NonNull ImageView ivPurchasingSerialMore,
      @NonNull LinearLayout llPurchasingSerialNumber, @NonNull TextView tvPurchasingSerialId,
      @NonNull TextView tvPurchasingSerialName, @NonNull TextView tvPurchasingSerialNotScan,
      @NonNull TextView tvPurchasingSerialScan, @NonNull TextView tvPurchasingSerialScanned,
      @NonNull View vPurchasingSerialLine) {
    this.rootView = rootView;
    this.cbPurchasingSerial = cbPurchasingSerial;
    this.ivPurchasingSerialMore = ivPurchasingSerialMore;
    this.llPurchasingSerialNumber = llPurchasingSerialNumber;
    this.tvPurchasingSerialId = tvPurchasingSerialId;
    this.tvPurchasingSerialName = tvPurchasingSerialName;
    this.tvPurchasingSerialNotScan = tvPurchasingSerialNotScan;
    this.tvPurchasingSerialScan = tvPurchasingSerialScan;
    this.tvPurchasingSerialScanned = tvPurchasingSerialScanned;
    this.vPurchasingSerialLine = vPurchasingSerialLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasingSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout size attributes are not applied until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasingSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only supplies layout params; the root is added below when attachToParent
    // is true, which needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_purchasing_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasingSerialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break goes straight to the error path with id set to the lookup that
    // failed. For example, if the line view is the only one missing, eight lookups succeed and the
    // ninth reports v_purchasing_serial_line.
    missingId: {
      id = R.id.cb_purchasing_serial;
      // The first two children are declared as ImageView, so a view of another class with either
      // id makes the assignment throw ClassCastException.
      ImageView cbPurchasingSerial = rootView.findViewById(id);
      if (cbPurchasingSerial == null) {
        break missingId;
      }

      id = R.id.iv_purchasing_serial_more;
      ImageView ivPurchasingSerialMore = rootView.findViewById(id);
      if (ivPurchasingSerialMore == null) {
        break missingId;
      }

      id = R.id.ll_purchasing_serial_number;
      LinearLayout llPurchasingSerialNumber = rootView.findViewById(id);
      if (llPurchasingSerialNumber == null) {
        break missingId;
      }

      id = R.id.tv_purchasing_serial_id;
      TextView tvPurchasingSerialId = rootView.findViewById(id);
      if (tvPurchasingSerialId == null) {
        break missingId;
      }

      id = R.id.tv_purchasing_serial_name;
      TextView tvPurchasingSerialName = rootView.findViewById(id);
      if (tvPurchasingSerialName == null) {
        break missingId;
      }

      id = R.id.tv_purchasing_serial_not_scan;
      TextView tvPurchasingSerialNotScan = rootView.findViewById(id);
      if (tvPurchasingSerialNotScan == null) {
        break missingId;
      }

      id = R.id.tv_purchasing_serial_scan;
      TextView tvPurchasingSerialScan = rootView.findViewById(id);
      if (tvPurchasingSerialScan == null) {
        break missingId;
      }

      id = R.id.tv_purchasing_serial_scanned;
      TextView tvPurchasingSerialScanned = rootView.findViewById(id);
      if (tvPurchasingSerialScanned == null) {
        break missingId;
      }

      id = R.id.v_purchasing_serial_line;
      View vPurchasingSerialLine = rootView.findViewById(id);
      if (vPurchasingSerialLine == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException, even
      // after every child was found.
      return new ItemPurchasingSerialBinding((ConstraintLayout) rootView, cbPurchasingSerial,
          ivPurchasingSerialMore, llPurchasingSerialNumber, tvPurchasingSerialId,
          tvPurchasingSerialName, tvPurchasingSerialNotScan, tvPurchasingSerialScan,
          tvPurchasingSerialScanned, vPurchasingSerialLine);
    }
    // getResourceName turns the failed id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
