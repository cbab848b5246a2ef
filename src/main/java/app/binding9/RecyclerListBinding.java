/*
 * Wraps a layout whose root is a RecyclerView and exposes it both as root and as list. inflate
 * builds the recycler_list layout, and bind checks the root for null and casts it.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.sales.assistant.LayoutIds;

public final class RecyclerListBinding implements ViewBinding {
    public final RecyclerView root;
    public final RecyclerView list;

    public RecyclerListBinding(RecyclerView root, RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    public static RecyclerListBinding bind(View rootView) {
        // The explicit check gives a NullPointerException named "rootView". Without it, the cast
        // would let null through and the binding would hold null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView list = (RecyclerView) rootView;
        return new RecyclerListBinding((RecyclerView) rootView, list);
    }

    public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
