/*
 * Gives typed access to a layout with a ConstraintLayout root, one EditText for a count and six
 * TextViews. inflate builds the tree and passes it to bind, which checks the children one by one
 * in a fixed order. The first child it cannot find ends the search and raises an exception naming
 * that child's id. Fields are set only when all seven children are found, so callers can use any
 * field without a null check.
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

public final class ItemInventroyVerificationSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etVerificationSmallCount;

  /**
   * Declared as TextView, so the view with this id must be a TextView or a subclass;
   * findViewById's generic return is checked at the assignment in bind, where a mismatch throws
   * ClassCastException.
   */
  @NonNull
  public final TextView ivVerificationSmallAdd;

  @NonNull
  public final TextView ivVerificationSmallSubtract;

  @NonNull
  public final TextView tbVerificationSmallToScan;

  @NonNull
  public final TextView tvVerificationSmallId;

  @NonNull
  public final TextView tvVerificationSmallName;

  @NonNull
  public final TextView tvVerificationSmallNumber;

  private ItemInventroyVerificationSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etVerificationSmallCount, @NonNull TextView ivVerificationSmallAdd,
      @NonNull TextView ivVerificationSmallSubtract, @NonNull TextView tbVerificationSmallToScan,
      @NonNull TextView tvVerificationSmallId, @NonNull TextView tvVerificationSmallName,
      @NonNull TextView tvVerificationSmallNumber) {
    this.rootView = rootView;
    this.etVerificationSmallCount = etVerificationSmallCount;
    this.ivVerificationSmallAdd = ivVerificationSmallAdd;
    this.ivVerificationSmallSubtract = ivVerificationSmallSubtract;
    this.tbVerificationSmallToScan = tbVerificationSmallToScan;
    this.tvVerificationSmallId = tvVerificationSmallId;
    this.tvVerificationSmallName = tvVerificationSmallName;
    this.tvVerificationSmallNumber = tvVerificationSmallNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventroyVerificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, so its XML width and
    // height take effect only after some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventroyVerificationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the add happens below when requested;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_inventroy_verification_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventroyVerificationSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups sets which id is reported. For example, if both the count field and
    // the name view are missing, the message names et_verification_small_count, because the search
    // stops at the first failure.
    missingId: {
      id = R.id.et_verification_small_count;
      EditText etVerificationSmallCount = rootView.findViewById(id);
      if (etVerificationSmallCount == null) {
        break missingId;
      }

      id = R.id.iv_verification_small_add;
      TextView ivVerificationSmallAdd = rootView.findViewById(id);
      if (ivVerificationSmallAdd == null) {
        break missingId;
      }

      id = R.id.iv_verification_small_subtract;
      TextView ivVerificationSmallSubtract = rootView.findViewById(id);
      if (ivVerificationSmallSubtract == null) {
        break missingId;
      }

      id = R.id.tb_verification_small_to_scan;
      TextView tbVerificationSmallToScan = rootView.findViewById(id);
      if (tbVerificationSmallToScan == null) {
        break missingId;
      }

      id = R.id.tv_verification_small_id;
      TextView tvVerificationSmallId = rootView.findViewById(id);
      if (tvVerificationSmallId == null) {
        break missingId;
      }

      id = R.id.tv_verification_small_name;
      TextView tvVerificationSmallName = rootView.findViewById(id);
      if (tvVerificationSmallName == null) {
        break missingId;
      }

      id = R.id.tv_verification_small_number;
      TextView tvVerificationSmallNumber = rootView.findViewById(id);
      if (tvVerificationSmallNumber == null) {
        break missingId;
      }

      // The root is cast directly, so a layout whose top element is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ItemInventroyVerificationSmallBinding((ConstraintLayout) rootView,
          etVerificationSmallCount, ivVerificationSmallAdd, ivVerificationSmallSubtract,
          tbVerificationSmallToScan, tvVerificationSmallId, tvVerificationSmallName,
          tvVerificationSmallNumber);
    }
    // Reached only through a break, when id is the lookup that returned null; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
