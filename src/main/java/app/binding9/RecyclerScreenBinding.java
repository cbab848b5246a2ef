/*
 * Binds the LayoutIds.recyclerScreen layout, the largest here, with a ConstraintLayout root and
 * ten child views: a list, a container, a toolbar, several text views and two plain views. inflate
 * builds the tree detached, optionally attaches it to parent, then calls bind. bind checks the ten
 * ids strictly in field order. A single missing id stops the chain, so later views are never
 * looked up and the thrown message names only that first one.
 */
package app.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.sales.assistant.LayoutIds;
import app.sales.assistant.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class RecyclerScreenBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * separator is the view under ResourceIds.dividerView, the id HeaderBarBinding and
     * ToolbarPageBinding also bind, each within its own root.
     */
    public final View separator;

    public final FrameLayout container;

    /**
     * The list is only located by bind, which sets no adapter or layout manager on it.
     */
    public final RecyclerView list;

    public final CustomToolBar toolBar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final JiujiMediumBoldTextView headerText;

    public final TextView countText;

    public final JiujiMediumBoldTextView footerText;

    public final View spacer;

    public RecyclerScreenBinding(ConstraintLayout rootView, View separator, FrameLayout container,
            RecyclerView list, CustomToolBar toolBar, TextView titleText, TextView subtitleText,
            JiujiMediumBoldTextView headerText, TextView countText, JiujiMediumBoldTextView footerText,
            View spacer) {
        this.rootView = rootView;
        this.separator = separator;
        this.container = container;
        this.list = list;
        this.toolBar = toolBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerText = headerText;
        this.countText = countText;
        this.footerText = footerText;
        this.spacer = spacer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here. Adding to it is left to the branch below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.recyclerScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerScreenBinding bind(View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = ResourceIds.dividerView;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ResourceIds.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // list is found by ResourceIds.listView, the same id SearchListBinding uses for its
            // listView field.
            id = ResourceIds.listView;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ResourceIds.toolBar;
            CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.headerText;
            JiujiMediumBoldTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = ResourceIds.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // footerText comes from ResourceIds.boldText and is the ninth of ten lookups. If it is
            // absent, spacer is skipped and the message names ResourceIds.boldText.
            id = ResourceIds.boldText;
            JiujiMediumBoldTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = ResourceIds.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            return new RecyclerScreenBinding((ConstraintLayout) rootView, separator, container, list, toolBar, titleText, subtitleText, headerText, countText, footerText, spacer);
        }
        // For instance, a layout missing both ResourceIds.countText and ResourceIds.spacer reports
        // only countText, since the chain stops at the eighth lookup. The spacer error then shows
        // only once countText is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
