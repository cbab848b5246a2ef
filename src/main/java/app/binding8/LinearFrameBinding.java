/*
 * Binds a LinearLayout layout with one required FrameLayout child, found by frame_container. If
 * that child is missing, bind throws a NullPointerException naming the id.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class LinearFrameBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout frame;

    public LinearFrameBinding(LinearLayout rootView, FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LinearFrameBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and attached afterwards only on request. This keeps
        // root as the new layout, and parent must be non-null when attaching.
        View root = inflater.inflate(LabelLayoutRes.linear_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LinearFrameBinding bind(View rootView) {
        // There is a single lookup, so it is checked directly without a labeled block. The message
        // can only name frame_container.
        int id = ContactsViewIds.frame_container;
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frame == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after the child is found. A root that is not a LinearLayout throws
        // ClassCastException here.
        return new LinearFrameBinding((LinearLayout) rootView, frame);
    }

}
