/*
 * Binds a LinearLayout root to a nested LinearLayout and a RecyclerView. bind finds both by id,
 * left layout first, and throws a NullPointerException naming the first id it cannot find. inflate
 * builds the tree from the linearRecycler layout, optionally attaches it, and hands it to bind, so
 * every returned binding holds non-null views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final RecyclerView listView;

    public LinearRecyclerBinding(@NonNull LinearLayout root, @NonNull LinearLayout leftLayout
            , @NonNull RecyclerView listView) {
        this.root = root;
        this.leftLayout = leftLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearRecyclerBinding bind(@NonNull View root) {
        // Holds the id being resolved, so the failure message names the view that was not found.
        int id;
        missingId: {
            // Looked up first; if both views are absent, only this id is reported.
            id = res.ViewIds.leftLayout;
            LinearLayout leftLayout = ViewBindings.findChildViewById(root, id);
            if (leftLayout == null) {
                break missingId;
            }

            // The listRecyclerView id fills the listView field; FrameRecyclerBinding resolves the
            // same id name.
            id = res.ViewIds.listRecyclerView;
            RecyclerView listView = ViewBindings.findChildViewById(root, id);
            if (listView == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or the cast throws ClassCastException.
            return new LinearRecyclerBinding((LinearLayout) root, leftLayout, listView);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LinearRecyclerBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false during inflation so layout params come from the parent; attaching is
        // done explicitly below.
        View root = inflater.inflate(res.LayoutIds.linearRecycler, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
