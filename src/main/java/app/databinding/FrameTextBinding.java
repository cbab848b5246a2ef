/*
 * Pairs a FrameLayout root with its single TextView, found by id in bind. inflate creates the
 * view, optionally attaches it, then binds it, so a layout without the label fails when the
 * binding is created rather than on first use.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout root;

    public final TextView textView;

    public FrameTextBinding(FrameLayout rootView,
            TextView textView) {
        this.root = rootView;
        this.textView = textView;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets false and addView is called by hand, so the parent's layout params
        // still apply and bind runs on the attached view. The parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.frameText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.frameLabel;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The root is cast to FrameLayout, so a layout whose root is another type fails
                // here with a ClassCastException.
                return new FrameTextBinding((FrameLayout) rootView, textView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
