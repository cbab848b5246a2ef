/*
 * View binding for the activity_preview layout, which holds a local and a remote WebRTC
 * SurfaceViewRenderer and a state label under a RelativeLayout root. inflate creates the tree, and
 * bind looks up the three children in order. bind returns the binding only when all three are
 * present; otherwise it throws with the first missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ch999.soldalin.R;

import org.webrtc.SurfaceViewRenderer;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final SurfaceViewRenderer localSurfaceView;

    @NonNull
    public final SurfaceViewRenderer remoteSurfaceView;

    @NonNull
    public final TextView tvState;

    public PreviewBinding(@NonNull RelativeLayout rootView,
                           @NonNull SurfaceViewRenderer localSurfaceView,
                           @NonNull SurfaceViewRenderer remoteSurfaceView,
                           @NonNull TextView tvState) {
        this.rootView = rootView;
        this.localSurfaceView = localSurfaceView;
        this.remoteSurfaceView = remoteSurfaceView;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), leaving attachment to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the layout root; a parent, when given,
        // only supplies layout parameters here.
        final View root = inflater.inflate(R.layout.activity_preview, parent, false);

        // A null parent with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static PreviewBinding bind(@NonNull View rootView) {
        int id;

        // id is set before each lookup so the code after this block can name whichever view was
        // missing.
        missingId:
        {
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

            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout; any other type throws
            // ClassCastException.
            return new PreviewBinding((RelativeLayout) rootView, localSurfaceView,
                    remoteSurfaceView, tvState);
        }
        // For example, a layout lacking remoteSurfaceView throws with a message ending in
        // id/remoteSurfaceView, and tv_state is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
