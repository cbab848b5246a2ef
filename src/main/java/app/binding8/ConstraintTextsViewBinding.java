/*
 * Binds a ConstraintLayout layout with three TextViews and a plain divider View. inflate produces
 * the layout and delegates to bind. bind resolves the three texts and then the divider, and
 * creates the binding only after every one has been found. The first id that yields null ends the
 * search and is named in a NullPointerException.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class ConstraintTextsViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View divider;

    public final TextView textFirst;

    public final TextView textSecond;

    public final TextView textThird;

    /**
     * divider is the last constructor parameter although it is the first child field. Callers that
     * construct this class directly must match the parameter order.
     */
    public ConstraintTextsViewBinding(ConstraintLayout rootView,
            TextView textFirst, TextView textSecond, TextView textThird,
            View divider) {
        this.rootView = rootView;
        this.divider = divider;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConstraintTextsViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.constraint_texts_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintTextsViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = ContactsViewIds.text_first;
            TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = ContactsViewIds.text_second;
            TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = ContactsViewIds.text_third;
            TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = ContactsViewIds.divider;
            // divider is kept as a plain View with no cast, so a view of any type under this id is
            // accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new ConstraintTextsViewBinding((ConstraintLayout) rootView, textFirst,
                    textSecond, textThird, divider);
        }
        // Example: text_first and text_second are found but text_third is absent. id holds
        // text_third when control arrives here, and the divider is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
