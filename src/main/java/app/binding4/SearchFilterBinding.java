/*
 * Gives typed access to the search filter panel: a ConstraintLayout root holding an input box,
 * three icons, four LinearLayout sections, a submit button, five text views and a divider. Both
 * inflate overloads build the tree from LayoutIds.search_panel_filter and end in bind, which
 * resolves the fifteen children by ID in a fixed order. The result is a binding of final
 * references. If any child is missing, bind throws before anything is returned, naming the first
 * absent ID.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.js.custom.widget.DeleteEditText;
import com.js.custom.widget.DrawableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class SearchFilterBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final DeleteEditText searchInput;
    public final ImageView backIcon;
    public final ImageView searchIcon;
    public final ImageView moreIcon;
    public final LinearLayout filterLayout;
    public final LinearLayout sortLayout;
    public final LinearLayout dateLayout;
    public final LinearLayout priceLayout;
    public final RoundButton submitButton;
    public final TextView emptyText;
    public final TextView hintText;
    public final DrawableTextView priceText;
    public final TextView countText;
    public final TextView totalText;
    /**
     * Typed as plain View, so whatever class the layout uses under ViewIds.divider is accepted.
     */
    public final View divider;

    /**
     * The constructor stores the views exactly as passed; only bind ensures that none of them is
     * null.
     */
    public SearchFilterBinding(ConstraintLayout rootView, DeleteEditText searchInput, ImageView backIcon, ImageView searchIcon, ImageView moreIcon, LinearLayout filterLayout, LinearLayout sortLayout, LinearLayout dateLayout, LinearLayout priceLayout, RoundButton submitButton, TextView emptyText, TextView hintText, DrawableTextView priceText, TextView countText, TextView totalText, View divider) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
        this.moreIcon = moreIcon;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.dateLayout = dateLayout;
        this.priceLayout = priceLayout;
        this.submitButton = submitButton;
        this.emptyText = emptyText;
        this.hintText = hintText;
        this.priceText = priceText;
        this.countText = countText;
        this.totalText = totalText;
        this.divider = divider;
    }

    /**
     * Every lookup sits inside the success branch of the previous one, so the order below is also
     * the order in which absence is reported. viewId is assigned before each lookup and never
     * after, which lets the shared tail name the failing ID.
     */
    public static SearchFilterBinding bind(View rootView) {
        int viewId = ViewIds.searchInput;
        // The generic lookup result is cast to the declared type. A view found under this ID but
        // of another class throws ClassCastException instead of reaching the null check.
        DeleteEditText searchInput = ViewBindings.findChildViewById(rootView, viewId);
        if (searchInput != null) {
            // Example: if both searchInput and backIcon are missing, only searchInput is reported,
            // because this lookup never runs.
            viewId = ViewIds.backIcon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, viewId);
            if (backIcon != null) {
                // The three icons are plain ImageViews resolved in the order back, search, more.
                viewId = ViewIds.searchIcon;
                ImageView searchIcon = ViewBindings.findChildViewById(rootView, viewId);
                if (searchIcon != null) {
                    viewId = ViewIds.moreIcon;
                    ImageView moreIcon = ViewBindings.findChildViewById(rootView, viewId);
                    if (moreIcon != null) {
                        // The four LinearLayout sections are resolved back to back: filter, sort,
                        // date, then price.
                        viewId = ViewIds.filterLayout;
                        LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, viewId);
                        if (filterLayout != null) {
                            viewId = ViewIds.sortLayout;
                            LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, viewId);
                            if (sortLayout != null) {
                                viewId = ViewIds.dateLayout;
                                LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, viewId);
                                if (dateLayout != null) {
                                    viewId = ViewIds.priceLayout;
                                    LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, viewId);
                                    if (priceLayout != null) {
                                        viewId = ViewIds.submitButton;
                                        // submitButton must be a RoundButton for the cast to
                                        // succeed.
                                        RoundButton submitButton = ViewBindings.findChildViewById(rootView, viewId);
                                        if (submitButton != null) {
                                            // emptyText and hintText are plain TextViews, so any
                                            // TextView subclass under these IDs passes.
                                            viewId = ViewIds.emptyText;
                                            TextView emptyText = ViewBindings.findChildViewById(rootView, viewId);
                                            if (emptyText != null) {
                                                viewId = ViewIds.hintText;
                                                TextView hintText = ViewBindings.findChildViewById(rootView, viewId);
                                                if (hintText != null) {
                                                    viewId = ViewIds.priceText;
                                                    // Unlike the other text fields, priceText requires a
                                                    // DrawableTextView; a plain TextView under this ID
                                                    // fails the cast.
                                                    DrawableTextView priceText = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (priceText != null) {
                                                        viewId = ViewIds.countText;
                                                        // countText and totalText come from two separate IDs
                                                        // and must both be present.
                                                        TextView countText = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (countText != null) {
                                                            viewId = ViewIds.totalText;
                                                            TextView totalText = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (totalText != null) {
                                                                viewId = ViewIds.divider;
                                                                // This is the last lookup; reaching the return below
                                                                // means all fifteen children were found.
                                                                View divider = ViewBindings.findChildViewById(rootView, viewId);
                                                                if (divider != null) {
                                                                    // The root itself must be a ConstraintLayout.
                                                                    return new SearchFilterBinding((ConstraintLayout) rootView,
                                                                        searchInput,
                                                                        backIcon,
                                                                        searchIcon,
                                                                        moreIcon,
                                                                        filterLayout,
                                                                        sortLayout,
                                                                        dateLayout,
                                                                        priceLayout,
                                                                        submitButton,
                                                                        emptyText,
                                                                        hintText,
                                                                        priceText,
                                                                        countText,
                                                                        totalText,
                                                                        divider);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. Example: with every view present except
        // totalText, viewId holds ViewIds.totalText, whose resource name is appended to the
        // message.
        String name = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Inflates without a parent, so the root gets no parent layout params and stays detached.
     */
    public static SearchFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself. addView does so only when attachToParent is true,
        // which requires parent to be non-null.
        View root = inflater.inflate(LayoutIds.search_panel_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, already cast.
        return rootView;
    }
}
