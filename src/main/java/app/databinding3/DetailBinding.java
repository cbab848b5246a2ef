/*
 * Holds a scrolling detail screen's views: a NestedScrollView root plus twelve required children,
 * among them an input field, a frame, an image, three RecyclerViews, several text views and a
 * divider. bind resolves every child by id in one nested chain and returns a binding only when all
 * twelve are present; otherwise it throws. inflate creates the tree from Layouts.detail and then
 * binds it. The fields are final and set once in the constructor, so a binding stays tied to the
 * exact views it was built with.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import qf.Layouts;
import qf.ViewIds;

public final class DetailBinding implements ViewBinding {
    public final NestedScrollView root;
    public final EditText searchInput;
    public final FrameLayout container;
    public final ImageView icon;
    public final RecyclerView listView;
    public final RecyclerView secondaryList;
    public final RecyclerView tertiaryList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final JiujiMediumBoldTextView priceText;
    public final JiujiMediumBoldTextView originalPriceText;
    public final TextView badgeText;
    /**
     * Typed as a plain View, so whatever view carries the bottom_divider id satisfies the lookup.
     */
    public final View divider;

    /**
     * The constructor stores its arguments without checks; only bind guarantees that every field
     * is non-null and taken from the same tree.
     */
    public DetailBinding(NestedScrollView root, EditText searchInput, FrameLayout container, ImageView icon, RecyclerView listView, RecyclerView secondaryList, RecyclerView tertiaryList, TextView titleText, TextView subtitleText, JiujiMediumBoldTextView priceText, JiujiMediumBoldTextView originalPriceText, TextView badgeText, View divider) {
        this.root = root;
        this.searchInput = searchInput;
        this.container = container;
        this.icon = icon;
        this.listView = listView;
        this.secondaryList = secondaryList;
        this.tertiaryList = tertiaryList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.badgeText = badgeText;
        this.divider = divider;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * The twelve lookups run in the order of the constructor's parameters, and id is updated
     * before each one so it always names the current lookup. For example, if everything through
     * price_text is found but original_price_text is missing, the chain stops there, badge_text
     * and bottom_divider are never looked up, and the exception names original_price_text.
     */
    public static DetailBinding bind(View view) {
        int id;
        id = ViewIds.search_input;
        // findChildViewById looks only beneath the given view, not at the view itself, and returns
        // null when nothing matches; each null check below routes that case to the throw.
        EditText searchInput = ViewBindings.findChildViewById(view, id);
        if (searchInput != null) {
            id = ViewIds.container;
            FrameLayout container = ViewBindings.findChildViewById(view, id);
            if (container != null) {
                id = ViewIds.icon;
                ImageView icon = ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = ViewIds.list_view;
                    RecyclerView listView = ViewBindings.findChildViewById(view, id);
                    if (listView != null) {
                        id = ViewIds.secondary_list;
                        RecyclerView secondaryList = ViewBindings.findChildViewById(view, id);
                        if (secondaryList != null) {
                            id = ViewIds.tertiary_list;
                            RecyclerView tertiaryList = ViewBindings.findChildViewById(view, id);
                            if (tertiaryList != null) {
                                id = ViewIds.title_text;
                                TextView titleText = ViewBindings.findChildViewById(view, id);
                                if (titleText != null) {
                                    id = ViewIds.subtitle_text;
                                    TextView subtitleText = ViewBindings.findChildViewById(view, id);
                                    if (subtitleText != null) {
                                        id = ViewIds.price_text;
                                        JiujiMediumBoldTextView priceText = ViewBindings.findChildViewById(view, id);
                                        if (priceText != null) {
                                            id = ViewIds.original_price_text;
                                            JiujiMediumBoldTextView originalPriceText = ViewBindings.findChildViewById(view, id);
                                            if (originalPriceText != null) {
                                                id = ViewIds.badge_text;
                                                TextView badgeText = ViewBindings.findChildViewById(view, id);
                                                if (badgeText != null) {
                                                    id = ViewIds.bottom_divider;
                                                    View divider = ViewBindings.findChildViewById(view, id);
                                                    if (divider != null) {
                                                        // Reached only when all twelve children exist; the
                                                        // cast still requires the passed root to be a
                                                        // NestedScrollView, or it fails with
                                                        // ClassCastException.
                                                        return new DetailBinding((NestedScrollView) view, searchInput, container, icon, listView, secondaryList, tertiaryList, titleText, subtitleText, priceText, originalPriceText, badgeText, divider);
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
        // Runs after the first null lookup; getResourceName turns the remaining id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets a non-null parent supply layout params without
        // adding the view yet, so the add can be made conditional below.
        final View root = inflater.inflate(Layouts.detail, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call fails.
            parent.addView(root);
        }
        return bind(root);
    }
}
