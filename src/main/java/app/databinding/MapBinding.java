/*
 * View binding for a ConstraintLayout screen built around a JiujiMapView, with an icon, a divider,
 * a footer row, a title, an overlay and three included sub-layouts. bind checks nine children in a
 * fixed chain. For each include it hands the found row view to that include's own bind method, so
 * the nested binding exists before the outer one is built. inflate uses no parent, while
 * inflateWithGroup inflates the layout, adds it to a parent if asked, then binds its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.map.widget.JiujiMapView;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import res.LayoutIds;
import res.ViewIds;

public final class MapBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView iconImage;

    public final View dividerView;

    public final LinearLayout footerLayout;

    public final JiujiMapView mapView;

    public final IncludedTopBinding topInclude;

    public final IncludedMiddleBinding middleInclude;

    public final IncludedBottomBinding bottomInclude;

    public final JiujiMediumBoldTextView titleText;

    public final View overlayView;

    public MapBinding(ConstraintLayout root, ImageView iconImage, View dividerView,
            LinearLayout footerLayout, JiujiMapView mapView, IncludedTopBinding topInclude,
            IncludedMiddleBinding middleInclude, IncludedBottomBinding bottomInclude,
            JiujiMediumBoldTextView titleText, View overlayView) {
        this.root = root;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
        this.mapView = mapView;
        this.topInclude = topInclude;
        this.middleInclude = middleInclude;
        this.bottomInclude = bottomInclude;
        this.titleText = titleText;
        this.overlayView = overlayView;
    }

    public static MapBinding bind(View view) {
        int id = ViewIds.S0;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = ViewIds.T0;
            View dividerView = ViewBindings.findChildViewById(view, id);
            if (dividerView != null) {
                id = ViewIds.d3;
                LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
                if (footerLayout != null) {
                    id = ViewIds.B3;
                    JiujiMapView mapView = ViewBindings.findChildViewById(view, id);
                    if (mapView != null) {
                        id = ViewIds.B5;
                        // Only the include's root view is looked up here; its inner views are
                        // resolved by the include's own binding class.
                        View topRow = ViewBindings.findChildViewById(view, id);
                        if (topRow != null) {
                            // IncludedTopBinding.bind runs as soon as the row is found, before any
                            // later lookup, so it has already run even if a later child ends in
                            // the exception below.
                            IncludedTopBinding topInclude = IncludedTopBinding.bind(topRow);
                            id = ViewIds.C5;
                            View middleRow = ViewBindings.findChildViewById(view, id);
                            if (middleRow != null) {
                                IncludedMiddleBinding middleInclude = IncludedMiddleBinding.bind(middleRow);
                                id = ViewIds.D5;
                                View bottomRow = ViewBindings.findChildViewById(view, id);
                                if (bottomRow != null) {
                                    IncludedBottomBinding bottomInclude = IncludedBottomBinding.bind(bottomRow);
                                    id = ViewIds.P5;
                                    JiujiMediumBoldTextView titleText = ViewBindings.findChildViewById(view, id);
                                    if (titleText != null) {
                                        id = ViewIds.F9;
                                        View overlayView = ViewBindings.findChildViewById(view, id);
                                        if (overlayView != null) {
                                            // Reached only after all nine lookups succeed; the
                                            // root cast assumes view is a ConstraintLayout.
                                            return new MapBinding((ConstraintLayout) view, iconImage, dividerView, footerLayout, mapView, topInclude, middleInclude, bottomInclude, titleText, overlayView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last ID tried. For example, if the middle row is missing, the top include
        // is already bound and the message names the middle row's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MapBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent layout params and nothing is attached.
        return inflateWithGroup(inflater, null, false);
    }

    public static MapBinding inflateWithGroup(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached returns the layout's own root, which bind casts to
        // ConstraintLayout. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.g, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
