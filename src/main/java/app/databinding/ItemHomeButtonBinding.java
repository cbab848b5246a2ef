/*
 * Binds a ConstraintLayout root to its round action button and its label text view. bind looks up
 * the button first, then the label, and throws if either one is missing.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class ItemHomeButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RoundButton actionButton;
    @NonNull
    public final TextView labelText;

    public ItemHomeButtonBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull RoundButton actionButton,
                                  @NonNull TextView labelText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeButtonBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. A missing label reports the label's id, while a
        // missing button stops the chain before the label is searched.
        int id = ViewIds.actionButton;
        RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ViewIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                // The root is cast to ConstraintLayout, so any other root type throws
                // ClassCastException.
                return new ItemHomeButtonBinding((ConstraintLayout) rootView, actionButton, labelText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
