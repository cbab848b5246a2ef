/*
 * Binds a FrameLayout layout holding a RecyclerView and a TextView. inflate builds the layout and
 * calls bind. bind finds recycler_list and then label_text, and builds the binding only when both
 * exist. Otherwise the first missing id is named in a NullPointerException.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ContactsViewIds;
import res.LabelLayoutRes;

public final class RecyclerFrameBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final RecyclerView recycler;

    public final TextView text;

    public RecyclerFrameBinding(FrameLayout rootView, RecyclerView recycler,
            TextView text) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RecyclerFrameBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // root remains the inflated layout because attaching is done separately. With
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(LabelLayoutRes.recycler_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerFrameBinding bind(View rootView) {
        int id;
        missingId: {
            // This differs from FrameRecyclerTextBinding in the list id recycler_list and the
            // layout recycler_frame; the label_text lookup is the same in both.
            id = ContactsViewIds.recycler_list;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = ContactsViewIds.label_text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new RecyclerFrameBinding((FrameLayout) rootView, recycler, text);
        }
        // Example: recycler_list is found but label_text is absent. The second break leaves id
        // equal to label_text, and its resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
