/*
 * Binds the panel layout: inflate creates it under an optional parent, and bind finds its six
 * children by id, a FrameLayout, two ImageViews, a LinearLayout, a RecyclerView and a SearchView.
 * They are kept in final fields alongside the ConstraintLayout root. bind either returns a
 * complete binding or throws on the first missing child, so code holding an instance from bind can
 * read any field without null checks. No listeners or data are attached here.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.searchview.SearchView;

import res.LayoutIds;
import res.ViewIds;

public final class SearchPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout activityLayout;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final ImageView cleanBtn;

    @NonNull
    public final LinearLayout flowLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    /**
     * Assigns each view as given; only bind checks that they exist.
     */
    public SearchPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout activityLayout, @NonNull ImageView backBtn,
            @NonNull ImageView cleanBtn, @NonNull LinearLayout flowLayout,
            @NonNull RecyclerView recyclerView, @NonNull SearchView searchView) {
        this.rootView = rootView;
        this.activityLayout = activityLayout;
        this.backBtn = backBtn;
        this.cleanBtn = cleanBtn;
        this.flowLayout = flowLayout;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true but parent is null, addView throws NullPointerException; with
        // attachToParent false a null parent is allowed, and the inflater then has no parent to
        // build layout params from.
        View root = inflater.inflate(LayoutIds.search_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so on a break the code after the block reports the right
        // view; the order of lookups decides which missing view is named when several are absent.
        missingId: {
            id = ViewIds.activityLayout;
            FrameLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityLayout == null) {
                break missingId;
            }

            id = ViewIds.backBtn;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = ViewIds.cleanBtn;
            ImageView cleanBtn = ViewBindings.findChildViewById(rootView, id);
            if (cleanBtn == null) {
                break missingId;
            }

            id = ViewIds.flowLayout;
            LinearLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new SearchPanelBinding((ConstraintLayout) rootView, activityLayout, backBtn,
                    cleanBtn, flowLayout, recyclerView, searchView);
        }
        // Reached only through a break; the message carries the full resource name in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
