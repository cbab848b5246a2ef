/*
 * View binding for a layout with a toolbar, two RecyclerViews and two divider views under a
 * ConstraintLayout root. inflate builds the view tree from the layout resource and passes it to
 * bind. bind looks up each child by id, stops with a NullPointerException naming the first id it
 * cannot find, and then builds a holder of final fields. getRoot hands back the root so the caller
 * can place it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;

public final class ConstraintListBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final ConstraintLayout rootView;
    @androidx.annotation.NonNull
    public final RecyclerView firstRecyclerView;
    @androidx.annotation.NonNull
    public final RecyclerView secondRecyclerView;
    @androidx.annotation.NonNull
    public final CustomToolBar toolbar;
    @androidx.annotation.NonNull
    public final View firstDivider;
    @androidx.annotation.NonNull
    public final View secondDivider;

    /**
     * Only stores the views and checks nothing. The bind path is what guarantees every field is
     * non-null.
     */
    public ConstraintListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull RecyclerView firstRecyclerView,
            @androidx.annotation.NonNull RecyclerView secondRecyclerView,
            @androidx.annotation.NonNull CustomToolBar toolbar, @androidx.annotation.NonNull View firstDivider,
            @androidx.annotation.NonNull View secondDivider) {
        this.rootView = rootView;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.toolbar = toolbar;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    @androidx.annotation.NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ConstraintListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root element's layout_ attributes are not applied at inflation.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ConstraintListBinding inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflates without attaching and adds the view by hand. The inflated root is what
        // gets bound, and a non-null parent still supplies matching layout params.
        View root = inflater.inflate(res.LayoutIds.constraintListLayout, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ConstraintListBinding bind(@androidx.annotation.NonNull View rootView) {

        // Lookups run in field order and stop at the first miss. For example, a layout that lacks
        // the first list fails here before the second list or the toolbar is checked, and the
        // message carries the resource name of the missing id.
        int ifirstRecyclerView = res.ViewIds.firstList;
        RecyclerView firstRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, ifirstRecyclerView);
        if (firstRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ifirstRecyclerView)));
        }

        int isecondRecyclerView = res.ViewIds.secondList;
        RecyclerView secondRecyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, isecondRecyclerView);
        if (secondRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(isecondRecyclerView)));
        }

        int itoolbar = res.ViewIds.listToolbar;
        CustomToolBar toolbar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, itoolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(itoolbar)));
        }

        int ifirstDivider = res.ViewIds.firstDivider;
        View firstDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, ifirstDivider);
        if (firstDivider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ifirstDivider)));
        }

        int isecondDivider = res.ViewIds.secondDivider;
        View secondDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, isecondDivider);
        if (secondDivider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(isecondDivider)));
        }

        // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
        // element is of another type.
        return new ConstraintListBinding((ConstraintLayout) rootView, firstRecyclerView, secondRecyclerView, toolbar, firstDivider, secondDivider);
    }
}
