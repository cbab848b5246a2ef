/*
 * Wraps an inflated constraint_text layout with typed references to its title, two dividers and
 * three value labels, and fails fast if any of them is absent. Callers either inflate the layout
 * through inflate, which hands the new root to bind, or pass an existing root straight to bind.
 * bind looks up each child by id in a fixed order and builds the binding only once all six are
 * found. The first missing view ends the search, and its resource name goes into the exception.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

/**
 * A plain view binding with no variables, dirty flags or rebinding; its seven fields are fixed
 * when the constructor runs.
 */
public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final TextView labelValue1;
    @NonNull
    public final TextView labelValue2;
    @NonNull
    public final TextView labelValue3;

    // constructor
    public ConstraintTextBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView titleText, @NonNull final View dividerTop, @NonNull final TextView labelValue1, @NonNull final TextView labelValue2, @NonNull final TextView labelValue3, @NonNull final View dividerBottom) {
        // The parameters list dividerBottom last while the fields declare it second. Calls must
        // therefore follow the parameter order, as bind does.
        this.rootView = rootView;
        this.titleText = titleText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.labelValue1 = labelValue1;
        this.labelValue2 = labelValue2;
        this.labelValue3 = labelValue3;
    }

        @Override
    @NonNull
    public ConstraintLayout getRoot() {
            return rootView;
    }

    /**
     * method created for binding purposes
     *
     * @param inflater Layout inflater
     * @param parent  view group
     * @param attachToParent boolean
     * @return ConstraintTextBinding variable
     */
    @NonNull
    public static ConstraintTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
            // Inflating with attachToParent false still lets a non-null parent supply layout
            // parameters for the root. The root is then attached separately, below, only when the
            // caller asks for it.
            final View root = inflater.inflate(LayoutRes.constraint_text, parent, false);
            if (attachToParent) {
                    parent.addView(root);
            }
            return bind(root);
    }

    /**
     * method created for binding purposes
     *
     * @param rootView view
     * @return ConstraintTextBinding variable
     */
    @NonNull
    public static ConstraintTextBinding bind(@NonNull final View rootView) {
        // id keeps the id of the lookup in progress, so after a break it names the view that was
        // not found.
        int id;
        missingId: {
            id = ResourceIds.titleText;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.dividerTop;
            final View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = ResourceIds.labelValue1;
            final TextView labelValue1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelValue1 == null) {
                break missingId;
            }

            id = ResourceIds.labelValue2;
            final TextView labelValue2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelValue2 == null) {
                break missingId;
            }

            id = ResourceIds.labelValue3;
            final TextView labelValue3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelValue3 == null) {
                break missingId;
            }

            id = ResourceIds.dividerBottom;
            final View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            // Reached only when all six lookups return non-null. The root itself is cast to
            // ConstraintLayout without a check, so a root of any other type throws
            // ClassCastException here.
            return new ConstraintTextBinding((ConstraintLayout) rootView, titleText, dividerTop, labelValue1, labelValue2, labelValue3, dividerBottom);
        }
        // getResourceName turns the numeric id into its full resource name for the message. The
        // failure surfaces as a NullPointerException, so code catching a missing view has to catch
        // that type.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
