/*
 * Wraps the recycler_view layout, whose root is a RecyclerView. getRoot and the recyclerView field
 * return that same object. inflate creates the view and passes it to bind.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.sales.assistant.LayoutIds;

public final class RecyclerViewBinding implements ViewBinding {
    public final RecyclerView root;
    public final RecyclerView recyclerView;

    public RecyclerViewBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    public static RecyclerViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup happens, because the root itself is the only view. A root that is not a
        // RecyclerView fails here with ClassCastException.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new RecyclerViewBinding((RecyclerView) rootView, recyclerView);
    }

    public static RecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
