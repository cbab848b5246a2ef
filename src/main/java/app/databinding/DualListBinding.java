/*
 * Binds the dual list layout, a frame root holding two RecyclerViews found under the recyclerView
 * and pageView ids. inflate creates the layout, optionally adds it to the parent and delegates to
 * bind. bind looks up both lists in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class DualListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView gridView;

    public DualListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView listView,
            @NonNull RecyclerView gridView) {
        this.rootView = rootView;
        this.listView = listView;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DualListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching is done separately so the
        // inflated root, not the parent, reaches bind. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.dual_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.recyclerView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // If recyclerView was absent this lookup never runs, so the error names recyclerView
            // even when pageView is also absent.
            id = ViewIds.pageView;
            RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            return new DualListBinding((FrameLayout) rootView, listView, gridView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
