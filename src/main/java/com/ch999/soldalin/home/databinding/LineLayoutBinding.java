/*
 * Wraps a container into which line_layout's content has been inflated, keeping only the root view
 * and no child references. inflate adds the layout straight into parent and then binds parent
 * itself, so getRoot returns the parent rather than a new top view.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.home.R;

public final class LineLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private LineLayoutBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LineLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit null checks throw with the parameter name, because the layout is inflated
        // directly into parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.line_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static LineLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LineLayoutBinding(rootView);
    }
}
