/*
 * Gives typed access to a three_section_toolbar layout: left and right LinearLayout sections and a
 * toolbar under a LinearLayout root. Either inflate overload creates the layout and hands its root
 * to bind. bind resolves the three children in a fixed order and returns a binding only when all
 * of them exist. Otherwise it throws a NullPointerException naming the first missing view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

/**
 * A plain view binding with no variables or rebinding; its fields are fixed when the constructor
 * runs.
 */
public final class ThreeSectionToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutLeft;
    @NonNull
    public final LinearLayout layoutRight;
    @NonNull
    public final CustomToolBar toolbar;

    // constructor
    public ThreeSectionToolbarBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout layoutLeft, @NonNull final LinearLayout layoutRight, @NonNull final CustomToolBar toolbar) {
        this.rootView = rootView;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.toolbar = toolbar;
    }

        @Override
    @NonNull
    public LinearLayout getRoot() {
            return rootView;
    }

    /**
     * method created for binding purposes
     *
     * @param inflater Layout Inflater
     * @param parent  View group
     * @param attachToParent Boolean
     * @return ThreeSectionToolbarBinding variable
     */
    @NonNull
    public static ThreeSectionToolbarBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
            // The root is inflated unattached so that a non-null parent only contributes layout
            // parameters. Attaching happens in the next step, and only on request.
            final View root = inflater.inflate(LayoutRes.three_section_toolbar, parent, false);
            if (attachToParent) {
                    parent.addView(root);
            }
            return bind(root);
    }
    /**
     * method created for binding purposes
     *
     * @param inflater  Layout Inflater
     * @return ThreeSectionToolbarBinding variable
     */
    @NonNull
    public static ThreeSectionToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
            // Passes a null parent and false, so the caller gets a detached root without
            // parent-derived layout parameters.
            return inflate(inflater, null, false);
    }
    /**
     * method created for binding purposes
     *
     * @param rootView view
     * @return ThreeSectionToolbarBinding variable
     */
    @NonNull
    public static ThreeSectionToolbarBinding bind(@NonNull final View rootView) {
        // id holds the id being looked up, so it names the failing view when the block is left
        // early.
        int id;
        missingId: {
            id = ResourceIds.layoutLeft;
            // The explicit casts narrow the found views. A view that has the right id but a
            // different type throws ClassCastException here instead of breaking to the message.
            final LinearLayout layoutLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutLeft == null) {
                break missingId;
            }

            id = ResourceIds.layoutRight;
            final LinearLayout layoutRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            final CustomToolBar toolbar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after the left section, right section and toolbar were all found. The
            // root is cast to LinearLayout without a check.
            return new ThreeSectionToolbarBinding((LinearLayout) rootView, layoutLeft, layoutRight, toolbar);
        }
        // Example: with layoutRight absent, id still equals ResourceIds.layoutRight, so the
        // message names that resource, and the toolbar is never looked up.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
