/*
 * Wraps a FrameLayout-rooted layout from LabelLayoutRes.R whose one required child is a TextView.
 * inflate inflates it and calls bind, which throws if that TextView is absent.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ContactsViewIds;
import resources.LabelLayoutRes;

public final class SimpleTextBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView text;

    public SimpleTextBinding(FrameLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Root is attached after inflation, so the new FrameLayout is returned; parent must be
     * non-null when attachToParent is true.
     */
    public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.R, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SimpleTextBinding bind(View rootView) {
        // A match of another view class fails here with ClassCastException rather than the
        // missing-view message, since the generic result is cast on assignment.
        TextView text = ViewBindings.findChildViewById(rootView, ContactsViewIds.c2);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(ContactsViewIds.c2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new SimpleTextBinding((FrameLayout)rootView, text);
    }
}
