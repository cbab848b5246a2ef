/*
 * Binds a ConstraintLayout layout with one required TextView and exposes the root under two
 * fields. bind casts the root, looks up label_text, and reports that id's resource name if the
 * view is absent.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import res.ContactsViewIds;
import res.LabelLayoutRes;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout rootContent;

    public final TextView text;

    public ConstraintTextBinding2(ConstraintLayout rootView,
            ConstraintLayout rootContent, TextView text) {
        this.rootView = rootView;
        this.rootContent = rootContent;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConstraintTextBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.constraint_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintTextBinding2 bind(View rootView) {
        int id;
        missingId: {
            // rootContent is the root itself after a cast, so rootContent and rootView refer to
            // the same object. The cast runs before any lookup, so a root that is not a
            // ConstraintLayout throws ClassCastException before the missing-id check.
            ConstraintLayout rootContent = (ConstraintLayout) rootView;

            id = ContactsViewIds.label_text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new ConstraintTextBinding2((ConstraintLayout) rootView, rootContent, text);
        }
        // Only one lookup can break out of the block, so this message always names label_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
