/*
 * Gives typed access to the item header layout, whose ConstraintLayout root holds two Guidelines,
 * an ImageView, three TextViews and a JiujiMediumBoldTextView. inflate builds the tree from
 * LayoutIds.item_header and passes it to bind. bind resolves all seven children by ID in a fixed
 * order and returns a binding of final references, or throws naming the first ID that was absent.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ItemHeaderBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final Guideline startGuide;
    public final Guideline endGuide;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final JiujiMediumBoldTextView boldTitleText;

    public ItemHeaderBinding(ConstraintLayout rootView, Guideline startGuide, Guideline endGuide, ImageView icon, TextView titleText, TextView subtitleText, TextView statusText, JiujiMediumBoldTextView boldTitleText) {
        this.rootView = rootView;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.boldTitleText = boldTitleText;
    }

    /**
     * The guidelines are looked up first, then the icon and the text views from the
     * header-prefixed IDs, and last the bold title. Each step is nested inside the previous
     * success, and viewId is set before each lookup, so a failure leaves it on the missing ID.
     */
    public static ItemHeaderBinding bind(View rootView) {
        int viewId = ViewIds.startGuide;
        Guideline startGuide = ViewBindings.findChildViewById(rootView, viewId);
        if (startGuide != null) {
            viewId = ViewIds.endGuide;
            Guideline endGuide = ViewBindings.findChildViewById(rootView, viewId);
            if (endGuide != null) {
                viewId = ViewIds.headerIcon;
                ImageView icon = ViewBindings.findChildViewById(rootView, viewId);
                if (icon != null) {
                    viewId = ViewIds.headerTitleText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                    if (titleText != null) {
                        viewId = ViewIds.headerSubtitleText;
                        TextView subtitleText = ViewBindings.findChildViewById(rootView, viewId);
                        if (subtitleText != null) {
                            viewId = ViewIds.headerStatusText;
                            TextView statusText = ViewBindings.findChildViewById(rootView, viewId);
                            if (statusText != null) {
                                viewId = ViewIds.boldTitleText;
                                // The declared type fixes the cast of the generic lookup result. A
                                // view found with this ID but of another class throws
                                // ClassCastException rather than reaching the null check.
                                JiujiMediumBoldTextView boldTitleText = ViewBindings.findChildViewById(rootView, viewId);
                                if (boldTitleText != null) {
                                    // Requires the layout root to be a ConstraintLayout.
                                    return new ItemHeaderBinding((ConstraintLayout) rootView,
                                        startGuide,
                                        endGuide,
                                        icon,
                                        titleText,
                                        subtitleText,
                                        statusText,
                                        boldTitleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only headerStatusText is missing, the five earlier lookups succeed, viewId
        // stays on headerStatusText and its resource name is reported.
        String name = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, when given, only supplies layout params at inflation. addView attaches the root
        // afterwards and fails on a null parent.
        View root = inflater.inflate(LayoutIds.item_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
