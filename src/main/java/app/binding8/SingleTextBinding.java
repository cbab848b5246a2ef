/*
 * Wraps a LinearLayout-rooted layout from LabelLayoutRes.L with one required TextView. Both
 * inflate overloads lead to bind, which throws naming the TextView if it is absent.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ContactsViewIds;
import resources.LabelLayoutRes;

public final class SingleTextBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView text;

    public SingleTextBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the root's layout_ attributes are ignored and the
     * caller must add the root to a parent.
     */
    public static SingleTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches after inflation, so the return value is the new root; parent must be non-null when
     * attachToParent is true.
     */
    public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.L, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleTextBinding bind(View rootView) {
        TextView text = ViewBindings.findChildViewById(rootView, ContactsViewIds.q1);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(ContactsViewIds.q1);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new SingleTextBinding((LinearLayout)rootView, text);
    }
}
