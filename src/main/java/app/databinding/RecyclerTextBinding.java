/*
 * View binding for a ConstraintLayout holding a RecyclerView and a TextView. inflate builds the
 * layout and calls bind, which finds the list, then the text. It returns a binding holding the
 * root and both views, or throws naming the one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class RecyclerTextBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RecyclerView listView;

    public final TextView titleText;

    public RecyclerTextBinding(ConstraintLayout root, RecyclerView listView, TextView titleText) {
        this.root = root;
        this.listView = listView;
        this.titleText = titleText;
    }

    public static RecyclerTextBinding bind(View view) {
        int id = ViewIds.G4;
        RecyclerView listView = ViewBindings.findChildViewById(view, id);
        if (listView != null) {
            // Reassigned before the second lookup, so the exception below reports the text's ID
            // when only the text is missing.
            id = ViewIds.t7;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                // The root cast requires the bound view to be a ConstraintLayout.
                return new RecyclerTextBinding((ConstraintLayout) view, listView, titleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflation keeps the layout root as the view passed to bind; attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.H1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
