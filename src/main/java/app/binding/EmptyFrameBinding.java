/*
 * Wraps a layout whose root is a FrameLayout with no child views bound. inflate creates the view,
 * and bind only rejects null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import resources.LayoutIds;

public final class EmptyFrameBinding implements ViewBinding {
    public final FrameLayout root;

    public EmptyFrameBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static EmptyFrameBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use parent for layout params while returning the
        // inflated root instead of parent, so bind receives the FrameLayout. parent must be
        // non-null when attachToParent is true.
        View view = inflater.inflate(LayoutIds.emptyFrame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static EmptyFrameBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EmptyFrameBinding((FrameLayout) rootView);
    }
}
