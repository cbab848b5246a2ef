/*
 * Resolves the six named children of an inflated panel layout into final fields and returns them
 * together with the root. inflate creates the layout and passes it to bind, which looks up each
 * child in a fixed order and throws on the first one absent, so an instance returned by bind has
 * every field set. The lookups, the view types and the inflated layout match SearchPanelBinding's
 * exactly, so the two bindings differ only in type, and a change to the layout's ids affects both.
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

/**
 * View binding of the serial stock-check page. It needs a ConstraintLayout root and six child views, all
 * required: the six that SearchPanelBinding reads from search_panel, the layout it inflates (the
 * other stock-check tabs' page; search_list's extra toolbar and 取消/确定 bar are not this page's).
 */
public final class SearchListBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as FrameLayout; if the layout declares this id on another view class, the assignment
     * in bind fails with ClassCastException.
     */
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
     * Stores the arguments without checks; bind is what guarantees each one exists.
     */
    public SearchListBinding3(@NonNull ConstraintLayout rootView,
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
    public static SearchListBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates search_panel using parent only for layout params; attaching happens afterwards
        // and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.search_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding3 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the exception names the first child that was
        // not found.
        int id;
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

            // Casting the root to ConstraintLayout fails with ClassCastException if the layout's
            // root is of another type.
            return new SearchListBinding3((ConstraintLayout) rootView, activityLayout, backBtn,
                    cleanBtn, flowLayout, recyclerView, searchView);
        }
        // Converts the id to its resource name for the message; the NullPointerException marks a
        // layout that lacks a required view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
