/*
 * Binds a FrameLayout layout with one required TextView, found by frame_text_view. If that view is
 * missing, bind raises a NullPointerException naming the id.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView text;

    public FrameTextBinding(FrameLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // root stays the inflated layout rather than the parent, because attachment is done
        // afterwards with addView.
        View root = inflater.inflate(LabelLayoutRes.frame_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameTextBinding bind(View rootView) {
        // With only one child there is no labeled block. The single check throws directly, so the
        // message always names frame_text_view.
        int id = ContactsViewIds.frame_text_view;
        TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast runs only after the text view is found. A root that is not a FrameLayout
        // then fails with ClassCastException.
        return new FrameTextBinding((FrameLayout) rootView, text);
    }

}
