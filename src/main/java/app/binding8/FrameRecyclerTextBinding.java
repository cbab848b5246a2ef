/*
 * Binds a FrameLayout layout that holds a RecyclerView and a TextView. bind resolves recycler and
 * then label_text, and creates the binding only when both are found. Otherwise it throws a
 * NullPointerException naming the missing one.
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

public final class FrameRecyclerTextBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final RecyclerView recycler;

    public final TextView text;

    public FrameRecyclerTextBinding(FrameLayout rootView, RecyclerView recycler,
            TextView text) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FrameRecyclerTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so root is the new layout. It is added to parent only
        // on request, and parent must not be null in that case.
        View root = inflater.inflate(LabelLayoutRes.frame_recycler_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameRecyclerTextBinding bind(View rootView) {
        int id;
        missingId: {
            // This has the same shape as RecyclerFrameBinding but uses the list id recycler and
            // the layout frame_recycler_text. The two are not interchangeable, because the list
            // ids differ.
            id = ContactsViewIds.recycler;
            RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            id = ContactsViewIds.label_text;
            TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new FrameRecyclerTextBinding((FrameLayout) rootView, recycler, text);
        }
        // Example: recycler is found but label_text is absent. id equals label_text, and its
        // resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
