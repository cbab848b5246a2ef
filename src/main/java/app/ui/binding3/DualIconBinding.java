/*
 * Wraps a ConstraintLayout root with two ImageView children found by id. bindView casts the root
 * once up front, then looks up the first and second icons in that order. It stores the same layout
 * as both rootLayout and contentLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DualIconBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    public DualIconBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout,
                                @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DualIconBinding bindView(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when both icons exist.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        int id = ViewIds.dualFirstIcon;
        ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
        if (firstImage != null) {
            id = ViewIds.dualSecondIcon;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage != null) {
                return new DualIconBinding(layout, layout, firstImage, secondImage);
            }
        }
        // Only reached when a lookup returns null. id still holds the id of the failed lookup, so
        // the message names that icon.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
