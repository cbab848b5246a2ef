/*
 * Gives typed access to a layout with a ConstraintLayout root and four text views for name,
 * number, serial and status. Both inflate overloads build the view tree and finish in bind. bind
 * looks up each child by id in a fixed order and stops at the first one it cannot find, throwing
 * an exception with that id's resource name. So a binding that is returned has every field set.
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

public final class ItemInventoryVerificationBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVerificationBigName;

  @NonNull
  public final TextView tvVerificationBigNumber;

  @NonNull
  public final TextView tvVerificationBigSerial;

  @NonNull
  public final TextView tvVerificationBigStatus;

  private ItemInventoryVerificationBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvVerificationBigName, @NonNull TextView tvVerificationBigNumber,
      @NonNull TextView tvVerificationBigSerial, @NonNull TextView tvVerificationBigStatus) {
    this.rootView = rootView;
    this.tvVerificationBigName = tvVerificationBigName;
    this.tvVerificationBigNumber = tvVerificationBigNumber;
    this.tvVerificationBigSerial = tvVerificationBigSerial;
    this.tvVerificationBigStatus = tvVerificationBigStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventoryVerificationBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot create layout params for the root, so the root's XML
    // size attributes take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventoryVerificationBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the root get layout params from that parent, while
    // the add below happens only on request; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_inventory_verification_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventoryVerificationBigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break skips the constructor and falls to the error path with id still set to the missing
    // view. For example, if only the status view is absent, the first three lookups succeed and
    // the message names tv_verification_big_status.
    missingId: {
      id = R.id.tv_verification_big_name;
      TextView tvVerificationBigName = rootView.findViewById(id);
      if (tvVerificationBigName == null) {
        break missingId;
      }

      id = R.id.tv_verification_big_number;
      TextView tvVerificationBigNumber = rootView.findViewById(id);
      if (tvVerificationBigNumber == null) {
        break missingId;
      }

      id = R.id.tv_verification_big_serial;
      TextView tvVerificationBigSerial = rootView.findViewById(id);
      if (tvVerificationBigSerial == null) {
        break missingId;
      }

      id = R.id.tv_verification_big_status;
      TextView tvVerificationBigStatus = rootView.findViewById(id);
      if (tvVerificationBigStatus == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ItemInventoryVerificationBigBinding((ConstraintLayout) rootView,
          tvVerificationBigName, tvVerificationBigNumber, tvVerificationBigSerial,
          tvVerificationBigStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
