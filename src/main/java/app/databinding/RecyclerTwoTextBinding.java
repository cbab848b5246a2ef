/*
 * View binding for a ConstraintLayout holding a RecyclerView and two TextViews, built only through
 * bind on an existing view tree. bind looks up the list, title and subtitle in that order. It
 * either returns all three with the root or throws, naming the first one absent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class RecyclerTwoTextBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final RecyclerView listView;

    public final TextView titleText;

    public final TextView subtitleText;

    public RecyclerTwoTextBinding(ConstraintLayout root, RecyclerView listView, TextView titleText,
            TextView subtitleText) {
        this.root = root;
        this.listView = listView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static RecyclerTwoTextBinding bind(View view) {
        int id = ViewIds.n5;
        RecyclerView listView = ViewBindings.findChildViewById(view, id);
        if (listView != null) {
            // id is reassigned before each lookup so that a failure leaves it naming the view that
            // was not found.
            id = ViewIds.Z7;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ViewIds.P8;
                TextView subtitleText = ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    // The root cast requires the passed view to be a ConstraintLayout.
                    return new RecyclerTwoTextBinding((ConstraintLayout) view, listView, titleText, subtitleText);
                }
            }
        }
        // For example, with the list present and the title absent, the subtitle is never searched
        // and the message gives the title's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
