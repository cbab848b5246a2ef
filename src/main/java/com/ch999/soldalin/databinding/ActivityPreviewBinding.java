/*
 * Wraps the activity_preview layout so callers reach its root RelativeLayout and three child views
 * through typed fields instead of repeated lookups. Callers either inflate, which builds the view
 * tree and hands it to bind, or call bind directly on an already-built tree. bind looks up each
 * child by id and throws if any is absent, so a returned binding always holds non-null views.
 */
package com.ch999.soldalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

import org.webrtc.SurfaceViewRenderer;

public final class ActivityPreviewBinding implements ViewBinding {
    public final SurfaceViewRenderer localSurfaceView;
    /**
     * Kept private and exposed only through getRoot; the other fields are views found by id within
     * this one.
     */
    private final RelativeLayout rootView;
    public final SurfaceViewRenderer remoteSurfaceView;
    public final TextView tvState;

    private ActivityPreviewBinding(RelativeLayout rootView, SurfaceViewRenderer localSurfaceView, SurfaceViewRenderer remoteSurfaceView, TextView tvState) {
        this.rootView = rootView;
        this.localSurfaceView = localSurfaceView;
        this.remoteSurfaceView = remoteSurfaceView;
        this.tvState = tvState;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPreviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed to the inflater so the root gets layout params suited to that parent,
     * but attaching is done here by addView; parent must be non-null when attachToParent is true.
     */
    public static ActivityPreviewBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.activity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must itself be a RelativeLayout or the final cast fails with a ClassCastException.
     */
    public static ActivityPreviewBinding bind(View rootView) {
        String missingId;
        // id holds the id currently being looked up, reported if the view is missing
        int id = R.id.local_surface_view;
        SurfaceViewRenderer localSurfaceView = (SurfaceViewRenderer) rootView.findViewById(R.id.local_surface_view);
        if (localSurfaceView != null) {
            id = R.id.remote_surface_view;
            SurfaceViewRenderer remoteSurfaceView = (SurfaceViewRenderer) rootView.findViewById(R.id.remote_surface_view);
            if (remoteSurfaceView != null) {
                id = R.id.tv_state;
                TextView tvState = (TextView) rootView.findViewById(R.id.tv_state);
                if (tvState != null) {
                    return new ActivityPreviewBinding((RelativeLayout) rootView, localSurfaceView, remoteSurfaceView, tvState);
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
