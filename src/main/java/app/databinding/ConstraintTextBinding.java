/*
 * Binds a ConstraintLayout root to three TextView children so callers can reach them through final
 * fields instead of repeated lookups. The static bind method finds each child by id in a fixed
 * order. It either returns a binding with all three views or throws, so an instance never holds a
 * null view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView firstView;
    @NonNull
    public final TextView secondView;
    @NonNull
    public final TextView thirdView;

    public ConstraintTextBinding(@NonNull ConstraintLayout root, @NonNull TextView firstView
            , @NonNull TextView secondView, @NonNull TextView thirdView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintTextBinding bind(@NonNull View root) {
        // Tracks the id currently being looked up. An early break leaves it at the id that failed,
        // so the exception below names exactly that view.
        int id;
        missingId: {
            id = res.ViewIds.firstLabel;
            TextView firstView = ViewBindings.findChildViewById(root, id);
            if (firstView == null) {
                break missingId;
            }

            id = res.ViewIds.secondLabel;
            TextView secondView = ViewBindings.findChildViewById(root, id);
            if (secondView == null) {
                break missingId;
            }

            id = res.ViewIds.thirdLabel;
            TextView thirdView = ViewBindings.findChildViewById(root, id);
            if (thirdView == null) {
                break missingId;
            }

            // The cast requires the passed view to be a ConstraintLayout itself; any other root
            // type throws a ClassCastException here, after all three children were found.
            return new ConstraintTextBinding((ConstraintLayout) root, firstView, secondView
                    , thirdView);
        }
        // Reached only through a break; the numeric id becomes its resource name so the message is
        // readable.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
