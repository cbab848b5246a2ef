/*
 * Binds a FrameLayout-rooted layout with two TextViews found by the first_text and second_text
 * ids. inflate builds the tree from the layout resource and passes its root to bind, which returns
 * the binding once both are found or throws naming the absent one.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import hd.ContactsViewIds;
import hd.LabelLayoutRes;

public final class FrameTextPairBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public FrameTextPairBinding(@NonNull FrameLayout rootView, @NonNull TextView firstText,
                                @NonNull TextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameTextPairBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated with parent for layout params but not attached, so the value
        // returned is the new root that bind expects.
        View root = inflater.inflate(LabelLayoutRes.frame_text_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameTextPairBinding bind(@NonNull View rootView) {
        int id;
        // first_text is looked up before second_text, so if both are absent the exception reports
        // first_text only.
        missingId: {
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

            return new FrameTextPairBinding((FrameLayout) rootView, firstText, secondText);
        }
        // This point is reached only through a break, when id still holds the id of the view that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
