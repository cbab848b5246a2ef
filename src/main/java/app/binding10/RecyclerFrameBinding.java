/*
 * Binds a FrameLayout whose single required child is a RecyclerView found under IdRes.list.
 * inflate loads LayoutIds.recyclerFrame and passes the root to bind.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class RecyclerFrameBinding implements ViewBinding {
    public final FrameLayout root;

    public final RecyclerView list;

    public RecyclerFrameBinding(FrameLayout root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static RecyclerFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.recyclerFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one lookup the check is inverted. A null result breaks out of the labeled block to the
     * error path; otherwise the binding is returned at once. id can only be IdRes.list when the
     * exception is built.
     */
    public static RecyclerFrameBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // rootView is cast only here, and a root that is not a FrameLayout raises
            // ClassCastException.
            return new RecyclerFrameBinding((FrameLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
