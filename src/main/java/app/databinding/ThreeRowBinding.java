/*
 * Gives typed access to an icon, three row containers and three labels in a ConstraintLayout. bind
 * looks up all seven children by id in a fixed order and stops at the first one not found,
 * throwing a NullPointerException with its resource name. An instance is built only when all seven
 * are found. inflate and inflateWithParent inflate the layout and hand the root to bind, so
 * callers never get a partly bound instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ThreeRowBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView iconView;

    public final LinearLayout rowA;

    public final LinearLayout rowB;

    public final LinearLayout rowC;

    public final TextView labelA;

    public final TextView labelB;

    public final TextView labelC;

    public ThreeRowBinding(ConstraintLayout rootLayout, ImageView iconView, LinearLayout rowA,
            LinearLayout rowB, LinearLayout rowC, TextView labelA, TextView labelB,
            TextView labelC) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ThreeRowBinding bind(View rootView) {
        int id;
        missingId: {
            // Order matters for the message. If both rowB and labelA are not found, the search
            // stops at rowB and names it, because rows are checked before labels.
            id = ViewIds.rowIconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.rowA;
            LinearLayout rowA = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowA == null) {
                break missingId;
            }

            id = ViewIds.rowB;
            LinearLayout rowB = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowB == null) {
                break missingId;
            }

            id = ViewIds.rowC;
            LinearLayout rowC = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowC == null) {
                break missingId;
            }

            id = ViewIds.labelA;
            TextView labelA = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelA == null) {
                break missingId;
            }

            id = ViewIds.labelB;
            TextView labelB = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelB == null) {
                break missingId;
            }

            id = ViewIds.labelC;
            TextView labelC = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelC == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout. A root of another type throws
            // ClassCastException here rather than the NullPointerException below.
            return new ThreeRowBinding((ConstraintLayout) rootView, iconView, rowA, rowB, rowC,
                    labelA, labelB, labelC);
        }
        // id holds the first id not found, because every step assigns it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same as inflateWithParent with no parent and no attach; the caller places the returned root.
     */
    public static ThreeRowBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static ThreeRowBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching keeps the returned root the layout's own. Adding it by hand
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.threeRowLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
