/*
 * Wraps a layout whose root view is itself a RecyclerView and exposes it both as the root and as
 * recyclerView. inflate always inflates without attaching, adds the root to the parent itself when
 * asked, and passes it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;

public final class DualRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.recyclerview.widget.RecyclerView rootView;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;


    public DualRecyclerBinding(androidx.recyclerview.widget.RecyclerView rootView, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }


    @Override
    public androidx.recyclerview.widget.RecyclerView getRoot() {
        return rootView;
    }


    public static DualRecyclerBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    public static DualRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from the
        // parent without adding the view.
        View root = inflater.inflate(R.layout.nested_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DualRecyclerBinding bind(View rootView) {
        // A null root fails fast with the message rootView. Any other root must be a RecyclerView,
        // or the cast below throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // the root view is itself the list
        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) rootView;

        // Both fields reference the same view instance.
        return new DualRecyclerBinding((androidx.recyclerview.widget.RecyclerView) rootView, recyclerView);
    }
}
