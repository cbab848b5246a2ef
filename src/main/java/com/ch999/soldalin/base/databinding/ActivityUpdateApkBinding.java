/*
 * Holds typed references to the views of the update-apk activity layout, so callers do not have to
 * look them up again. Callers get an instance from either inflate overload, which inflates
 * R.layout.activity_update_apk and hands the root to bind. They can also call bind directly on a
 * view already inflated from that layout. bind looks up each required child by ID in a fixed order
 * and either builds the binding or throws, naming the first view it could not find. All fields are
 * final and set once in the private constructor.
 */
package com.ch999.soldalin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.base.R;

public final class ActivityUpdateApkBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it receives to RelativeLayout to
   * fill this.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpdateLater;

  @NonNull
  public final Button btnUpdateUpdating;

  @NonNull
  public final LinearLayout clUpdateLayout;

  @NonNull
  public final ImageView ivUpdateImg;

  @NonNull
  public final LinearLayout llUpdateBottomView;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdateContentMsg;

  @NonNull
  public final TextView tvUpdateVersionName;

  @NonNull
  public final View vUpdateDivider;

  @NonNull
  public final View vUpdateTopView;

  private ActivityUpdateApkBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnUpdateLater, @NonNull Button btnUpdateUpdating,
      @NonNull LinearLayout clUpdateLayout, @NonNull ImageView ivUpdateImg,
      @NonNull LinearLayout llUpdateBottomView, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvUpdateContentMsg, @NonNull TextView tvUpdateVersionName,
      @NonNull View vUpdateDivider, @NonNull View vUpdateTopView) {
    this.rootView = rootView;
    this.btnUpdateLater = btnUpdateLater;
    this.btnUpdateUpdating = btnUpdateUpdating;
    this.clUpdateLayout = clUpdateLayout;
    this.ivUpdateImg = ivUpdateImg;
    this.llUpdateBottomView = llUpdateBottomView;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdateContentMsg = tvUpdateContentMsg;
    this.tvUpdateVersionName = tvUpdateVersionName;
    this.vUpdateDivider = vUpdateDivider;
    this.vUpdateTopView = vUpdateTopView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateApkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateApkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root rather than parent; parent still supplies layout params when given. attachToParent
    // true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_update_apk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateApkBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
    // was not found. Example: if btn_update_later is found but btn_update_updating is not, the
    // break skips the return and the message names btn_update_updating. Only the first absent ID
    // in this order is reported.
    missingId: {
      id = R.id.btn_update_later;
      Button btnUpdateLater = rootView.findViewById(id);
      if (btnUpdateLater == null) {
        break missingId;
      }

      id = R.id.btn_update_updating;
      Button btnUpdateUpdating = rootView.findViewById(id);
      if (btnUpdateUpdating == null) {
        break missingId;
      }

      id = R.id.cl_update_layout;
      LinearLayout clUpdateLayout = rootView.findViewById(id);
      if (clUpdateLayout == null) {
        break missingId;
      }

      id = R.id.iv_update_img;
      ImageView ivUpdateImg = rootView.findViewById(id);
      if (ivUpdateImg == null) {
        break missingId;
      }

      id = R.id.ll_update_bottom_view;
      LinearLayout llUpdateBottomView = rootView.findViewById(id);
      if (llUpdateBottomView == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = rootView.findViewById(id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_update_content_msg;
      TextView tvUpdateContentMsg = rootView.findViewById(id);
      if (tvUpdateContentMsg == null) {
        break missingId;
      }

      id = R.id.tv_update_version_name;
      TextView tvUpdateVersionName = rootView.findViewById(id);
      if (tvUpdateVersionName == null) {
        break missingId;
      }

      id = R.id.v_update_divider;
      View vUpdateDivider = rootView.findViewById(id);
      if (vUpdateDivider == null) {
        break missingId;
      }

      id = R.id.v_update_top_view;
      View vUpdateTopView = rootView.findViewById(id);
      if (vUpdateTopView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityUpdateApkBinding((RelativeLayout) rootView, btnUpdateLater,
          btnUpdateUpdating, clUpdateLayout, ivUpdateImg, llUpdateBottomView, tvUpdateContent,
          tvUpdateContentMsg, tvUpdateVersionName, vUpdateDivider, vUpdateTopView);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
