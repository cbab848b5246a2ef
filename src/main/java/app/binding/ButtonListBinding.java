/*
 * Binds a layout with a LinearLayout root to typed references for its two round buttons and its
 * RecyclerView. bind looks up each child by id and either returns a fully filled binding or throws
 * an exception that names the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;

import resources.ViewIds;

public final class ButtonListBinding implements ViewBinding {
    public final LinearLayout root;

    public final RoundButton leftButton;

    public final RoundButton rightButton;

    public final RecyclerView recyclerView;

    public ButtonListBinding(LinearLayout root, RoundButton leftButton, RoundButton rightButton, RecyclerView recyclerView) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The lookups run in a fixed order: left button, right button, then recycler view. Each lookup
     * is nested inside the success of the one before it, so a missing view stops the chain and no
     * later id is queried. Example: if the left button is found but the right button is not, id
     * still holds ViewIds.rightButton when the throw below builds its message.
     */
    public static ButtonListBinding bind(View rootView) {
        int id;
        id = ViewIds.leftButton;
        RoundButton leftButton = ViewBindings.findChildViewById(rootView, id);
        if (leftButton != null) {
            id = ViewIds.rightButton;
            RoundButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton != null) {
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The cast assumes the root is a LinearLayout. Any other root type throws
                    // ClassCastException here, even after all three children were found.
                    return new ButtonListBinding((LinearLayout) rootView, leftButton, rightButton, recyclerView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
