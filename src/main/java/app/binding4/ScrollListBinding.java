/*
 * Wraps the scroll-list layout in a view binding. `inflate` builds the layout, optionally adds it
 * to a parent, then hands the root to `bind`. `bind` looks up the header layout, recycler view,
 * three text views and two dividers by id in a fixed order. It returns a binding holding them, or
 * throws a `NullPointerException` naming the first id it could not find.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.LayoutIds;
import app.databinding.ViewIds;

public final class ScrollListBinding implements ViewBinding {

    /**
     * `getRoot` returns this view. It is the same view passed to `bind`, cast to `LinearLayout`.
     */
    public final LinearLayout rootLayout;

    public final LinearLayout headerLayout;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView footerView;

    public final View topDivider;

    public final View bottomDivider;

    public ScrollListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull RecyclerView recyclerView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView footerView, @NonNull View topDivider, @NonNull View bottomDivider) {
        this.rootLayout = rootView;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

@Override public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching, so layout params from a parent are not
     * applied.
     */
    public static ScrollListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly, and the root is added by hand instead. With
     * `attachToParent` true, the parent must be non-null, or the `addView` call throws a
     * `NullPointerException`.
     */
    public static ScrollListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.scrollList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its id in `id`, so that breaking out of the labeled block leaves
     * the id of the failed view for the error message. When several views are missing, the first
     * in this order is reported.
     */
    public static ScrollListBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.headerLayout;
            LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.subtitleView;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.footerView;
            TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            id = ViewIds.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = ViewIds.bottomDivider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. A root that is not a `LinearLayout`
            // fails here with a `ClassCastException`.
            return new ScrollListBinding((LinearLayout) rootView, headerLayout, recyclerView,
                    titleView, subtitleView, footerView, topDivider, bottomDivider);
        }
        // Turns the numeric id into its resource name for the message, which tells which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
