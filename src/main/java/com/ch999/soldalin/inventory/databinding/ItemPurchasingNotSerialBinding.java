/*
 * Gives typed access to a layout with a ConstraintLayout root, an EditText for a count and five
 * TextViews for add, subtract, to-scan, name and number. Both inflate overloads end in bind, which
 * looks up the six children in a fixed order and gives up at the first one missing, raising an
 * exception that names it. A returned binding therefore has every field set, and the root is the
 * same view that was inflated or passed in.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.inventory.R;

public final class ItemPurchasingNotSerialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPurchasingNotSerialCount;

  /**
   * Declared as TextView, so the layout's view with this id must be a TextView or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivPurchasingNotSerialAdd;

  @NonNull
  public final TextView ivPurchasingNotSerialSubtract;

  @NonNull
  public final TextView tbPurchasingNotSerialToScan;

  @NonNull
  public final TextView tvPurchasingNotSerialName;

  @NonNull
  public final TextView tvPurchasingNotSerialNumber;

  private ItemPurchasingNotSerialBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPurchasingNotSerialCount, @NonNull TextView ivPurchasingNotSerialAdd,
      @NonNull TextView ivPurchasingNotSerialSubtract,
      @NonNull TextView tbPurchasingNotSerialToScan, @NonNull TextView tvPurchasingNotSerialName,
      @NonNull TextView tvPurchasingNotSerialNumber) {
    this.rootView = rootView;
    this.etPurchasingNotSerialCount = etPurchasingNotSerialCount;
    this.ivPurchasingNotSerialAdd = ivPurchasingNotSerialAdd;
    this.ivPurchasingNotSerialSubtract = ivPurchasingNotSerialSubtract;
    this.tbPurchasingNotSerialToScan = tbPurchasingNotSerialToScan;
    this.tvPurchasingNotSerialName = tvPurchasingNotSerialName;
    this.tvPurchasingNotSerialNumber = tvPurchasingNotSerialNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasingNotSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params, so its XML size attributes have no
    // effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchasingNotSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the add below runs only on request and needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_purchasing_not_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasingNotSerialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the constructor and falls to the error path. For example, if the subtract and
    // name views are both missing, the lookup stops at the third step and the message names
    // iv_purchasing_not_serial_subtract.
    missingId: {
      id = R.id.et_purchasing_not_serial_count;
      EditText etPurchasingNotSerialCount = rootView.findViewById(id);
      if (etPurchasingNotSerialCount == null) {
        break missingId;
      }

      id = R.id.iv_purchasing_not_serial_add;
      TextView ivPurchasingNotSerialAdd = rootView.findViewById(id);
      if (ivPurchasingNotSerialAdd == null) {
        break missingId;
      }

      id = R.id.iv_purchasing_not_serial_subtract;
      TextView ivPurchasingNotSerialSubtract = rootView.findViewById(id);
      if (ivPurchasingNotSerialSubtract == null) {
        break missingId;
      }

      id = R.id.tb_purchasing_not_serial_to_scan;
      TextView tbPurchasingNotSerialToScan = rootView.findViewById(id);
      if (tbPurchasingNotSerialToScan == null) {
        break missingId;
      }

      id = R.id.tv_purchasing_not_serial_name;
      TextView tvPurchasingNotSerialName = rootView.findViewById(id);
      if (tvPurchasingNotSerialName == null) {
        break missingId;
      }

      id = R.id.tv_purchasing_not_serial_number;
      TextView tvPurchasingNotSerialNumber = rootView.findViewById(id);
      if (tvPurchasingNotSerialNumber == null) {
        break missingId;
      }

      // The root is cast directly to ConstraintLayout, so a layout with another root type fails
      // here.
      return new ItemPurchasingNotSerialBinding((ConstraintLayout) rootView,
          etPurchasingNotSerialCount, ivPurchasingNotSerialAdd, ivPurchasingNotSerialSubtract,
          tbPurchasingNotSerialToScan, tvPurchasingNotSerialName, tvPurchasingNotSerialNumber);
    }
    // Reached only through a break, with id set to the failed lookup, which getResourceName turns
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
