/*
 * Binds a LinearLayout-rooted layout with two TextViews found by the first_text and second_text
 * ids. inflate builds the tree from the layout resource and passes it to bind, which returns the
 * binding or throws naming the first absent id.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hd.ContactsViewIds;
import hd.LabelLayoutRes;

public final class LinearTextPairBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * body and rootView hold the same LinearLayout, because bind fills both from the root view.
     */
    @NonNull
    public final LinearLayout body;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public LinearTextPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout body,
                                 @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
        this.body = body;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearTextPairBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach stays false so the inflater returns the new root; the manual addView below
        // attaches it when asked.
        View root = inflater.inflate(LabelLayoutRes.linear_text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextPairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast rather than looked up, since body is the root element itself. A
            // root that is not a LinearLayout throws ClassCastException here, before any child
            // lookup.
            LinearLayout body = (LinearLayout) rootView;

            id = ContactsViewIds.first_text;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ContactsViewIds.second_text;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new LinearTextPairBinding((LinearLayout) rootView, body, firstText, secondText);
        }
        // This point is reached only after a break, with id holding whichever of the two text ids
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
