/*
 * Gives typed access to the recycler page layout. inflate builds LayoutRes.recycler_page, and bind
 * looks up the title, two dividers, the RecyclerView and the footer by ID before wrapping them
 * with the ConstraintLayout root. A missing view stops bind with a NullPointerException that names
 * the missing resource. The returned holder never changes its references, and getRoot hands back
 * the root for the caller to attach.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

public final class RecyclerPageBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final View firstDivider;
    public final View secondDivider;
    public final RecyclerView recyclerView;
    public final TextView footerText;

    /**
     * Stores the views as given, without checks. bind is the path that verifies them.
     */
    public RecyclerPageBinding(
            ConstraintLayout rootLayout,
            TextView titleText,
            View firstDivider,
            View secondDivider,
            RecyclerView recyclerView,
            TextView footerText
    ) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Returns a detached root with no parent layout params.
     */
    public static RecyclerPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerPageBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates against parent only for layout params and never attaches there, so root is the
        // inflated layout itself. It is added to parent only when attachToParent is true.
        View root = inflater.inflate(LayoutRes.recycler_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and the first missing ID throws. The root must be a
     * ConstraintLayout, or the final cast fails.
     */
    public static RecyclerPageBinding bind(View rootView) {
        int id;

        id = ResourceIds.page_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw nullPointer(rootView, id);
        }

        id = ResourceIds.first_divider;
        // Dividers are held as plain View, so any view class with these IDs passes.
        View firstDivider = ViewBindings.findChildViewById(rootView, id);
        if (firstDivider == null) {
            throw nullPointer(rootView, id);
        }

        id = ResourceIds.second_divider;
        View secondDivider = ViewBindings.findChildViewById(rootView, id);
        if (secondDivider == null) {
            throw nullPointer(rootView, id);
        }

        id = ResourceIds.recycler_view;
        // The local's type drives the generic lookup, so a view with this ID that is not a
        // RecyclerView fails with ClassCastException here.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw nullPointer(rootView, id);
        }

        id = ResourceIds.page_footer_text;
        TextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            throw nullPointer(rootView, id);
        }

        return new RecyclerPageBinding(
                (ConstraintLayout) rootView,
                titleText,
                firstDivider,
                secondDivider,
                recyclerView,
                footerText
        );
    }

    /**
     * Message built from the full resource name of the failing id. An id unknown to the resources
     * raises Resources.NotFoundException from getResourceName instead.
     */
    private static NullPointerException nullPointer(View rootView, int id) {
        return new NullPointerException(
                "Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id))
        );
    }
}
