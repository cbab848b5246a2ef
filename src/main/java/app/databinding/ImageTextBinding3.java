/*
 * Holds typed references for a row of three images and two texts in a ConstraintLayout: an icon, a
 * badge, an arrow, a title and a subtitle. bind checks the five children in order and throws a
 * NullPointerException carrying the resource name of the first one not found. inflateWithParent
 * inflates the layout and then calls bind on its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ImageTextBinding3 implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView iconView;

    public final ImageView badgeView;

    public final ImageView arrowView;

    public final TextView titleView;

    public final TextView subtitleView;

    public ImageTextBinding3(ConstraintLayout rootLayout, ImageView iconView,
            ImageView badgeView, ImageView arrowView, TextView titleView, TextView subtitleView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.arrowView = arrowView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ImageTextBinding3 bind(View rootView) {
        int id;
        missingId: {
            // The icon and title are looked up under the itemIconView and itemTitleView ids, and
            // the subtitle under the textView id. Renaming an id in the layout needs the matching
            // change here.
            id = ViewIds.itemIconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.badgeView;
            ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = ViewIds.arrowView;
            ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = ViewIds.itemTitleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = ViewIds.textView;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // Built only after all five lookups succeed, so no field of a returned binding is
            // null.
            return new ImageTextBinding3((ConstraintLayout) rootView, iconView, badgeView,
                    arrowView, titleView, subtitleView);
        }
        // id still holds the last id tried, which is the one not found, because each step assigns
        // it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageTextBinding3 inflateWithParent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned root is the layout's own root. Adding it by hand
        // afterwards needs a non-null parent.
        View root = inflater.inflate(LayoutIds.imageTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
