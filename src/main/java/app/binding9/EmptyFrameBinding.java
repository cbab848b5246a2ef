/*
 * Binds the LayoutIds.emptyFrame layout, which has no child views to look up, so the binding only
 * carries its FrameLayout root; inflate optionally attaches it to parent and then calls bind.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.sales.assistant.LayoutIds;

public final class EmptyFrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public EmptyFrameBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static EmptyFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.emptyFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyFrameBinding bind(View rootView) {
        // With no child lookups there is no missing-id path, so a null root is rejected here
        // instead, with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EmptyFrameBinding((FrameLayout) rootView);
    }
}
