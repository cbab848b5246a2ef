/*
 * Gives typed access to the list item layout: a LinearLayout root containing an ImageView, a
 * RelativeLayout, a RecyclerView and four TextViews. Both inflate overloads end in bind. bind
 * resolves the seven children by ID in order and either returns a binding of final references or
 * throws with the resource name of the first missing ID.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ItemListBinding2 implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView icon;
    public final RelativeLayout layout;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView statusText;
    public final TextView countText;

    public ItemListBinding2(LinearLayout rootView, ImageView icon, RelativeLayout layout, RecyclerView recyclerView, TextView subtitleText, TextView titleText, TextView statusText, TextView countText) {
        this.rootView = rootView;
        this.icon = icon;
        this.layout = layout;
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.statusText = statusText;
        this.countText = countText;
    }

    /**
     * Each lookup runs only when the one before it found a view, and viewId is updated first, so
     * the ID left in it after a break is the one that failed.
     */
    public static ItemListBinding2 bind(View rootView) {
        int viewId = ViewIds.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, viewId);
        if (icon != null) {
            viewId = ViewIds.layout;
            RelativeLayout layout = ViewBindings.findChildViewById(rootView, viewId);
            if (layout != null) {
                viewId = ViewIds.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, viewId);
                if (recyclerView != null) {
                    viewId = ViewIds.subtitleText;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, viewId);
                    if (subtitleText != null) {
                        viewId = ViewIds.titleText;
                        TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                        if (titleText != null) {
                            viewId = ViewIds.statusText;
                            TextView statusText = ViewBindings.findChildViewById(rootView, viewId);
                            if (statusText != null) {
                                // countText is filled from the view whose ID is ViewIds.totalText.
                                viewId = ViewIds.totalText;
                                TextView countText = ViewBindings.findChildViewById(rootView, viewId);
                                if (countText != null) {
                                    // The root is cast to LinearLayout, so the layout must use one
                                    // as its root.
                                    return new ItemListBinding2((LinearLayout) rootView,
                                        icon,
                                        layout,
                                        recyclerView,
                                        subtitleText,
                                        titleText,
                                        statusText,
                                        countText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking only the RecyclerView stops at the third lookup, and the
        // message carries the name of ViewIds.recyclerView.
        String name = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * Produces a detached root with no parent layout params, the same as passing a null parent and
     * false.
     */
    public static ItemListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the inflater never adds the view itself. addView does it
        // only on request and needs parent to be non-null.
        View root = inflater.inflate(LayoutIds.item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
