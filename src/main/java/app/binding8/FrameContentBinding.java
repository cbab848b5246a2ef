/*
 * Wraps a FrameLayout-rooted layout from LabelLayoutRes.l that has one required child view.
 * inflate inflates it without attaching through the inflater and then calls bind, which throws if
 * that child is absent.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ContactsViewIds;
import resources.LabelLayoutRes;

public final class FrameContentBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final View content;

    public FrameContentBinding(FrameLayout rootView, View content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passing parent with attachToRoot false lets parent supply layout parameters while the call
     * still returns the new root. attachToParent true needs a non-null parent.
     */
    public static FrameContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.l, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameContentBinding bind(View rootView) {
        // With a single lookup, the id constant is read directly in both the lookup and the error
        // path, so no separate id variable is kept.
        View content = ViewBindings.findChildViewById(rootView, ContactsViewIds.l2);
        if (content == null) {
            String missingId = rootView.getResources().getResourceName(ContactsViewIds.l2);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FrameContentBinding((FrameLayout)rootView, content);
    }
}
