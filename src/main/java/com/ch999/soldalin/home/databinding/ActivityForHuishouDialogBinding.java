/*
 * Gives typed access to the views of a dialog-style layout with camera, photo and cancel buttons
 * under a RelativeLayout root. inflate builds R.layout.activity_for_huishou_dialog, may add it to
 * a parent, and passes the root to bind. bind looks each required child up by ID and constructs
 * the instance only when all are present. layoutContent is not looked up: it is the root itself,
 * so two fields hold the same view. A missing child ends construction with a NullPointerException
 * that names its resource.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.home.R;

public final class ActivityForHuishouDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnCamera;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView contentBg;

  /**
   * Typed as plain View, so callers get only View methods from this field without a cast.
   */
  @NonNull
  public final View ivBg;

  @NonNull
  public final ImageView ivTips;

  /**
   * Same object as rootView and getRoot(). bind fills it from the root, not from an ID lookup.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ActivityForHuishouDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottom, @NonNull Button btnCamera, @NonNull Button btnCancel,
      @NonNull Button btnPhoto, @NonNull LinearLayout content, @NonNull ImageView contentBg,
      @NonNull View ivBg, @NonNull ImageView ivTips, @NonNull RelativeLayout layoutContent,
      @NonNull ScrollView scrollView, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnPhoto = btnPhoto;
    this.content = content;
    this.contentBg = contentBg;
    this.ivBg = ivBg;
    this.ivTips = ivTips;
    this.layoutContent = layoutContent;
    this.scrollView = scrollView;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForHuishouDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_ attributes get no container
    // to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForHuishouDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and adding is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_for_huishou_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup leaves the root already inside parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityForHuishouDialogBinding bind(@NonNull View rootView) {
    // Each view is looked up in turn; the first missing ID is reported.
    int id;
    // Each break leaves id set to the lookup that just failed, which the code after the block
    // reports. Every lookup after the failing one is skipped.
    missingId: {
      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      Button btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_photo;
      Button btnPhoto = rootView.findViewById(id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_bg;
      ImageView contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      View ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = rootView.findViewById(id);
      if (ivTips == null) {
        break missingId;
      }

      // The root is cast and used directly, with no ID check. A root of any other type throws
      // ClassCastException here, before scroll_view and the later views are looked up.
      RelativeLayout layoutContent = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // By here all eleven lookups have succeeded. rootView is passed both as the root and as
      // layoutContent.
      return new ActivityForHuishouDialogBinding((RelativeLayout) rootView, bottom, btnCamera,
          btnCancel, btnPhoto, content, contentBg, ivBg, ivTips, layoutContent, scrollView, tvTips,
          tvTitle);
    }
    // getResourceName maps the failing int ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
