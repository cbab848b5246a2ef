/*
 * Gives typed access to the views of the certificate application screen, whose root is a
 * LinearLayout. The inflate overloads build R.layout.activity_certificate_application, may add it
 * to a parent, and then hand the root to bind. bind finds every required child by ID before it
 * calls the private constructor, so any instance holds ten non-null child views plus the root. If
 * a child is absent, no instance is made and a NullPointerException names that view's resource.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.home.R;
import com.js.custom.widget.DeleteEditText;

public final class ActivityCertificateApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeleteEditText etPcMark;

  @NonNull
  public final DeleteEditText etPcPosition;

  @NonNull
  public final RelativeLayout rlPcArea;

  @NonNull
  public final RelativeLayout rlPcType;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvPcArea;

  @NonNull
  public final TextView tvPcType;

  @NonNull
  public final TextView tvPosition;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private ActivityCertificateApplicationBinding(@NonNull LinearLayout rootView,
      @NonNull DeleteEditText etPcMark, @NonNull DeleteEditText etPcPosition,
      @NonNull RelativeLayout rlPcArea, @NonNull RelativeLayout rlPcType,
      @NonNull CustomToolBar toolbar, @NonNull TextView tvCommit, @NonNull TextView tvMark,
      @NonNull TextView tvPcArea, @NonNull TextView tvPcType, @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.etPcMark = etPcMark;
    this.etPcPosition = etPcPosition;
    this.rlPcArea = rlPcArea;
    this.rlPcType = rlPcType;
    this.toolbar = toolbar;
    this.tvCommit = tvCommit;
    this.tvMark = tvMark;
    this.tvPcArea = tvPcArea;
    this.tvPcType = tvPcType;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout_ attributes on the root are ignored
    // because there is no container to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams from it. attachToRoot stays
    // false and the view is added by hand below, so a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_certificate_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so if a required child is missing, the exception is
    // thrown with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateApplicationBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing ID is reported.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that failed. For example,
    // if et_pc_position is absent, the block exits with id equal to R.id.et_pc_position and the
    // eight later lookups never run.
    missingId: {
      id = R.id.et_pc_mark;
      DeleteEditText etPcMark = rootView.findViewById(id);
      if (etPcMark == null) {
        break missingId;
      }

      id = R.id.et_pc_position;
      DeleteEditText etPcPosition = rootView.findViewById(id);
      if (etPcPosition == null) {
        break missingId;
      }

      id = R.id.rl_pc_area;
      RelativeLayout rlPcArea = rootView.findViewById(id);
      if (rlPcArea == null) {
        break missingId;
      }

      id = R.id.rl_pc_type;
      RelativeLayout rlPcType = rootView.findViewById(id);
      if (rlPcType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CustomToolBar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = rootView.findViewById(id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_pc_area;
      TextView tvPcArea = rootView.findViewById(id);
      if (tvPcArea == null) {
        break missingId;
      }

      id = R.id.tv_pc_type;
      TextView tvPcType = rootView.findViewById(id);
      if (tvPcType == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityCertificateApplicationBinding((LinearLayout) rootView, etPcMark,
          etPcPosition, rlPcArea, rlPcType, toolbar, tvCommit, tvMark, tvPcArea, tvPcType,
          tvPosition);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
