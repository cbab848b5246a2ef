/*
 * View binding for a layout whose ConstraintLayout root holds a top divider, two RecyclerViews, a
 * TextView and a bottom divider. Only the three-argument inflate exists, so callers always state
 * the parent and whether to attach. That inflate delegates to bind, which resolves the five
 * children by id in a fixed order before building a holder of final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintPairBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final View firstDivider;
    @androidx.annotation.NonNull
    public final RecyclerView firstRecyclerView;
    @androidx.annotation.NonNull
    public final RecyclerView secondRecyclerView;
    @androidx.annotation.NonNull
    public final TextView textView;
    @androidx.annotation.NonNull
    public final View secondDivider;

    /**
     * Stores the views without looking anything up. bind is where the presence checks happen.
     */
    public ConstraintPairBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull View firstDivider,
            @androidx.annotation.NonNull RecyclerView firstRecyclerView,
            @androidx.annotation.NonNull RecyclerView secondRecyclerView, @androidx.annotation.NonNull TextView textView,
            @androidx.annotation.NonNull View secondDivider) {
        this.rootView = rootView;
        this.firstDivider = firstDivider;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.textView = textView;
        this.secondDivider = secondDivider;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ConstraintPairBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation never attaches, so the inflated view itself stays the root handed to bind. A
        // given parent only shapes its layout params.
        View root = inflater.inflate(res.LayoutIds.constraintPairLayout, parent, false);
        // Passing true with a null parent fails in addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ConstraintPairBinding bind(@androidx.annotation.NonNull View rootView) {

        // The top divider is checked first. If it is absent, bind throws before any list is
        // searched, and the message names that resource id.
        int ifirstDivider = res.ViewIds.pairTopDivider;
        View firstDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ifirstDivider);
        if (firstDivider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ifirstDivider)));
        }

        int ifirstRecyclerView = res.ViewIds.pairFirstList;
        RecyclerView firstRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ifirstRecyclerView);
        if (firstRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ifirstRecyclerView)));
        }

        int isecondRecyclerView = res.ViewIds.pairSecondList;
        RecyclerView secondRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, isecondRecyclerView);
        if (secondRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(isecondRecyclerView)));
        }

        // A TextView cast is applied to whatever view carries this id. A view of another type
        // throws ClassCastException rather than the missing-view error.
        int itextView = res.ViewIds.pairText;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, itextView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(itextView)));
        }

        int isecondDivider = res.ViewIds.pairBottomDivider;
        View secondDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, isecondDivider);
        if (secondDivider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(isecondDivider)));
        }

        // The root must be a ConstraintLayout for this cast to succeed.
        return new ConstraintPairBinding((ConstraintLayout) rootView, firstDivider, firstRecyclerView, secondRecyclerView, textView, secondDivider);
    }
}
