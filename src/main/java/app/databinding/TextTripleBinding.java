/*
 * Binds a LinearLayout root to three TextViews, found by the firstText, secondText and thirdText
 * ids in that order. bind either returns a binding with all three views or throws an exception
 * naming the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextTripleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView firstView;
    @NonNull
    public final TextView secondView;
    @NonNull
    public final TextView thirdView;

    public TextTripleBinding(@NonNull LinearLayout root, @NonNull TextView firstView
            , @NonNull TextView secondView, @NonNull TextView thirdView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextTripleBinding bind(@NonNull View root) {
        // Left at the id that failed when the block is exited early, so the message names the
        // right view.
        int id;
        missingId: {
            // Lookups run first to third; if several views are absent, the earliest one in this
            // order is reported.
            id = res.ViewIds.firstText;
            TextView firstView = ViewBindings.findChildViewById(root, id);
            if (firstView == null) {
                break missingId;
            }

            id = res.ViewIds.secondText;
            TextView secondView = ViewBindings.findChildViewById(root, id);
            if (secondView == null) {
                break missingId;
            }

            id = res.ViewIds.thirdText;
            TextView thirdView = ViewBindings.findChildViewById(root, id);
            if (thirdView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException after all
            // three lookups succeed.
            return new TextTripleBinding((LinearLayout) root, firstView, secondView, thirdView);
        }
        // Turns the failing numeric id into its resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
