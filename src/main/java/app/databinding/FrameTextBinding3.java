/*
 * View binding for a layout with a FrameLayout root holding a single TextView. inflate passes the
 * inflated root to bind, which resolves the text view by id and wraps both views in a holder of
 * final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class FrameTextBinding3 implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final FrameLayout rootView;
    @androidx.annotation.NonNull
    public final TextView textView;

    public FrameTextBinding3(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @androidx.annotation.NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FrameTextBinding3 inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The root is inflated detached and only added when attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(res.LayoutIds.frameTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FrameTextBinding3 bind(@androidx.annotation.NonNull View rootView) {

        // If the title id is absent under the root, bind throws a NullPointerException that
        // carries the id's resource name.
        int itextView = res.ViewIds.titleText;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, itextView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(itextView)));
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        return new FrameTextBinding3((FrameLayout) rootView, textView);
    }
}
