/*
 * Binds a layout made of a single FrameLayout root with no child views bound. bind only checks the
 * root for null and casts it.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import res.LabelLayoutRes;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public FrameBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // root refers to the inflated layout whether or not it is attached, because attaching is
        // done separately with addView.
        View root = inflater.inflate(LabelLayoutRes.frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameBinding bind(View rootView) {
        // Null is the only failure checked here. A root of another type throws ClassCastException
        // at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FrameBinding((FrameLayout) rootView);
    }

}
