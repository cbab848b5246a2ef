/*
 * Holds typed references to the views of the activity_scan layout, including a ZXingView, each
 * looked up once by id. Callers either inflate the layout through an inflate overload or pass an
 * already inflated root to bind. Both paths end in bind, which resolves every child view in turn
 * and builds the object through the private constructor. The root RelativeLayout also serves as
 * captureFrame, and getRoot returns that same view.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ch999.soldalin.home.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout captureFrame;

  @NonNull
  public final ImageView ivBarCode;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivScanIdQuery;

  @NonNull
  public final LinearLayout llCaptureHistory;

  @NonNull
  public final LinearLayout llCaptureHistoryLayout;

  @NonNull
  public final LinearLayout llMoreCapture;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final TextView mTakePhoto;

  @NonNull
  public final View statusView;

  @NonNull
  public final TextView topContent;

  @NonNull
  public final ImageView topLeftLy;

  @NonNull
  public final ZXingView zxingview;

  /**
   * Private so that instances come only from bind, which has already checked that every view
   * exists.
   */
  private ActivityScanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout captureFrame, @NonNull ImageView ivBarCode,
      @NonNull ImageView ivFlash, @NonNull ImageView ivPhoto, @NonNull ImageView ivScan,
      @NonNull ImageView ivScanIdQuery, @NonNull LinearLayout llCaptureHistory,
      @NonNull LinearLayout llCaptureHistoryLayout, @NonNull LinearLayout llMoreCapture,
      @NonNull RelativeLayout llTop, @NonNull TextView mTakePhoto, @NonNull View statusView,
      @NonNull TextView topContent, @NonNull ImageView topLeftLy, @NonNull ZXingView zxingview) {
    this.rootView = rootView;
    this.captureFrame = captureFrame;
    this.ivBarCode = ivBarCode;
    this.ivFlash = ivFlash;
    this.ivPhoto = ivPhoto;
    this.ivScan = ivScan;
    this.ivScanIdQuery = ivScanIdQuery;
    this.llCaptureHistory = llCaptureHistory;
    this.llCaptureHistoryLayout = llCaptureHistoryLayout;
    this.llMoreCapture = llMoreCapture;
    this.llTop = llTop;
    this.mTakePhoto = mTakePhoto;
    this.statusView = statusView;
    this.topContent = topContent;
    this.topLeftLy = topLeftLy;
    this.zxingview = zxingview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from a parent are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and
    // attaching is done by hand below. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported if it is missing.
    int id;
    // Each lookup stores its id in id before searching. A break out of this labeled block
    // therefore leaves the id of the first missing view, which the code after the block reports.
    missingId: {
      // captureFrame is the root itself, not a child found by id, so it can never be missing. The
      // cast throws a ClassCastException if the root is not a RelativeLayout.
      RelativeLayout captureFrame = (RelativeLayout) rootView;

      // Lookups run in this fixed order and stop at the first null, so views later in the order go
      // unchecked once one is missing. Each cast assumes the layout gives the id the matching
      // widget type.
      id = R.id.ivBarCode;
      ImageView ivBarCode = (ImageView) rootView.findViewById(id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = (ImageView) rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = (ImageView) rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = (ImageView) rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_scan_id_query;
      ImageView ivScanIdQuery = (ImageView) rootView.findViewById(id);
      if (ivScanIdQuery == null) {
        break missingId;
      }

      id = R.id.ll_capture_history;
      LinearLayout llCaptureHistory = (LinearLayout) rootView.findViewById(id);
      if (llCaptureHistory == null) {
        break missingId;
      }

      id = R.id.ll_capture_history_layout;
      LinearLayout llCaptureHistoryLayout = (LinearLayout) rootView.findViewById(id);
      if (llCaptureHistoryLayout == null) {
        break missingId;
      }

      id = R.id.llMore_capture;
      LinearLayout llMoreCapture = (LinearLayout) rootView.findViewById(id);
      if (llMoreCapture == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = (RelativeLayout) rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mTakePhoto;
      TextView mTakePhoto = (TextView) rootView.findViewById(id);
      if (mTakePhoto == null) {
        break missingId;
      }

      id = R.id.statusView;
      // statusView is kept as a plain View, so any widget type under this id is accepted.
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.top_content;
      TextView topContent = (TextView) rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }

      id = R.id.top_leftLy;
      ImageView topLeftLy = (ImageView) rootView.findViewById(id);
      if (topLeftLy == null) {
        break missingId;
      }

      id = R.id.zxingview;
      ZXingView zxingview = (ZXingView) rootView.findViewById(id);
      if (zxingview == null) {
        break missingId;
      }

      return new ActivityScanBinding((RelativeLayout) rootView, captureFrame, ivBarCode, ivFlash,
          ivPhoto, ivScan, ivScanIdQuery, llCaptureHistory, llCaptureHistoryLayout, llMoreCapture,
          llTop, mTakePhoto, statusView, topContent, topLeftLy, zxingview);
    }
    // getResourceName turns the numeric id into its resource name for the message, and the failure
    // surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
