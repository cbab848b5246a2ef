/*
 * View binding for the activity_monitor_play layout: a RelativeLayout root with four control
 * images, a wait-progress image, local and remote WebRTC SurfaceViewRenderer views, a bottom bar,
 * a state label and a Chronometer. Both inflate overloads create the view tree and pass it to
 * bind. bind looks up each required child by id and either builds the binding or throws an
 * exception naming the first id it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.soldalin.R;

import org.webrtc.SurfaceViewRenderer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MonitorPlayBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivChangeScreen;

    @NonNull
    public final ImageView ivControl;

    @NonNull
    public final ImageView ivScreenCapture;

    @NonNull
    public final ImageView ivWaitProgress;

    @NonNull
    public final SurfaceViewRenderer localSurfaceView;

    @NonNull
    public final SurfaceViewRenderer remoteSurfaceView;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final Chronometer tvTime;

    /**
     * Stores references only and checks nothing; bind is the path in this file that verifies each
     * argument is non-null before calling it.
     */
    public MonitorPlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCancel,
                               @NonNull ImageView ivChangeScreen, @NonNull ImageView ivControl,
                               @NonNull ImageView ivScreenCapture,
                               @NonNull ImageView ivWaitProgress,
                               @NonNull SurfaceViewRenderer localSurfaceView,
                               @NonNull SurfaceViewRenderer remoteSurfaceView,
                               @NonNull RelativeLayout rlBottom, @NonNull TextView tvState,
                               @NonNull Chronometer tvTime) {
        this.rootView = rootView;
        this.ivCancel = ivCancel;
        this.ivChangeScreen = ivChangeScreen;
        this.ivControl = ivControl;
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
    public static MonitorPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the tree has no parent, and the caller
        // attaches getRoot() wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MonitorPlayBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout parameters.
        // Because attaching is done separately below, the result is always the inflated root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_monitor_play, parent, false);
        // With attachToParent true and parent null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MonitorPlayBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup stores its id before searching, so a break leaves id naming
        // the view that was missing. Only a full pass through every lookup reaches the return.
        missingId: {
            id = R.id.iv_cancel;
            // A null result means no view with this id was found under rootView, and the break
            // sends control to the throw below.
            ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.iv_change_screen;
            ImageView ivChangeScreen = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeScreen == null) {
                break missingId;
            }

            id = R.id.iv_controll;
            ImageView ivControl = ViewBindings.findChildViewById(rootView, id);
            if (ivControl == null) {
                break missingId;
            }

            id = R.id.iv_screen_capture;
            ImageView ivScreenCapture = ViewBindings.findChildViewById(rootView, id);
            if (ivScreenCapture == null) {
                break missingId;
            }

            id = R.id.iv_wait_progress;
            ImageView ivWaitProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivWaitProgress == null) {
                break missingId;
            }

            id = R.id.localSurfaceView;
            SurfaceViewRenderer localSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (localSurfaceView == null) {
                break missingId;
            }

            id = R.id.remoteSurfaceView;
            SurfaceViewRenderer remoteSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (remoteSurfaceView == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            Chronometer tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new MonitorPlayBinding((RelativeLayout) rootView, ivCancel, ivChangeScreen,
                    ivControl, ivScreenCapture, ivWaitProgress, localSurfaceView, remoteSurfaceView,
                    rlBottom, tvState, tvTime);
        }
        // getResourceName gives the package:type/entry form; for example, a missing tv_state
        // yields a message ending in id/tv_state. Checking stops at the first absent view in the
        // order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
