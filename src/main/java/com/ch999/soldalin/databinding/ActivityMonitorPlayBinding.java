/*
 * Holds the monitor playback screen's views: a root RelativeLayout, five ImageViews, two WebRTC
 * SurfaceViewRenderer views, a bottom RelativeLayout, a status TextView and a Chronometer. inflate
 * always ends in bind, which looks up the ten views in a fixed order and throws on the first one
 * missing, so a returned instance has every field set. The cancel icon's id comes from
 * com.ch999.soldalin.base.R while the rest come from this module's R class, so the layout must
 * contain a view carrying that base id.
 */
package com.ch999.soldalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityMonitorPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivChangeScreen;

  @NonNull
  public final ImageView ivControll;

  @NonNull
  public final ImageView ivScreenCapture;

  @NonNull
  public final ImageView ivWaitProgress;

  /**
   * WebRTC renderer; this class only holds the reference and does no setup on it.
   */
  @NonNull
  public final SurfaceViewRenderer localSurfaceView;

  @NonNull
  public final SurfaceViewRenderer remoteSurfaceView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvState;

  /**
   * Typed as Chronometer despite the tv prefix, so the view in the layout must be a Chronometer,
   * or the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final Chronometer tvTime;

  private ActivityMonitorPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivChangeScreen, @NonNull ImageView ivControll,
      @NonNull ImageView ivScreenCapture, @NonNull ImageView ivWaitProgress,
      @NonNull SurfaceViewRenderer localSurfaceView,
      @NonNull SurfaceViewRenderer remoteSurfaceView, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvState, @NonNull Chronometer tvTime) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivChangeScreen = ivChangeScreen;
    this.ivControll = ivControll;
    this.ivScreenCapture = ivScreenCapture;
    this.ivWaitProgress = ivWaitProgress;
    this.localSurfaceView = localSurfaceView;
    this.remoteSurfaceView = remoteSurfaceView;
    this.rlBottom = rlBottom;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitorPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only. Attaching happens afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_monitor_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Unlike the other ids, this one is taken from com.ch999.soldalin.base.R; the lookup itself
      // works the same way.
      id = com.ch999.soldalin.base.R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      // Checks run in field order. For example, if both iv_change_screen and tv_state are missing,
      // the exception names iv_change_screen, since the break happens at the first failure.
      id = R.id.iv_change_screen;
      ImageView ivChangeScreen = rootView.findViewById(id);
      if (ivChangeScreen == null) {
        break missingId;
      }

      id = R.id.iv_controll;
      ImageView ivControll = rootView.findViewById(id);
      if (ivControll == null) {
        break missingId;
      }

      id = R.id.iv_screen_capture;
      ImageView ivScreenCapture = rootView.findViewById(id);
      if (ivScreenCapture == null) {
        break missingId;
      }

      id = R.id.iv_wait_progress;
      ImageView ivWaitProgress = rootView.findViewById(id);
      if (ivWaitProgress == null) {
        break missingId;
      }

      id = R.id.local_surface_view;
      SurfaceViewRenderer localSurfaceView = rootView.findViewById(id);
      if (localSurfaceView == null) {
        break missingId;
      }

      id = R.id.remote_surface_view;
      SurfaceViewRenderer remoteSurfaceView = rootView.findViewById(id);
      if (remoteSurfaceView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      Chronometer tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // All ten lookups succeeded. The root is cast to RelativeLayout, which fails with
      // ClassCastException for any other root type.
      return new ActivityMonitorPlayBinding((RelativeLayout) rootView, ivCancel, ivChangeScreen,
          ivControll, ivScreenCapture, ivWaitProgress, localSurfaceView, remoteSurfaceView,
          rlBottom, tvState, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
