/*
 * Holds typed references to the views of a card header layout: an image, a list, and title,
 * subtitle and footer texts under a ConstraintLayout root. The static bind method looks up each
 * child by id on a root that is already inflated, and throws if any child is absent.
 * inflateWithParent inflates the layout first and then hands its root to bind. Fields are final
 * once built, and getRoot returns the same root that was passed in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class CardHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView footerView;

    public CardHeaderBinding(ConstraintLayout rootLayout, ImageView imageView,
            RecyclerView recyclerView, TextView titleView, TextView subtitleView,
            TextView footerView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in a fixed order inside the labeled block. Each step stores its id in id before
     * searching, so a break leaves id naming the first view that was not found. For example, if
     * the image is found but the list is not, the message names the list's resource. The root
     * itself is cast to ConstraintLayout, so a root of another type throws ClassCastException
     * instead.
     */
    public static CardHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.iconView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.cardRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.cardTitleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.cardSubtitleView;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = ViewIds.cardFooterView;
            TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }

            return new CardHeaderBinding((ConstraintLayout) rootView, imageView, recyclerView,
                    titleView, subtitleView, footerView);
        }
        // This is reached only through a break; the resource name makes the error point at the
        // view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static CardHeaderBinding inflateWithParent(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent supply layout params. The view
        // is added by hand only when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.cardHeaderLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
