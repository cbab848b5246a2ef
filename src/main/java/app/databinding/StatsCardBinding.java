/*
 * Binds the stats_card layout: a ConstraintLayout root with an icon, a LinearLayout content area
 * and four text views for title, subtitle, value and unit. inflate produces the tree, and bind
 * finds the six children by ID in order. It returns the binding when all exist and otherwise
 * throws a NullPointerException that names the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ids.LayoutIds;
import ids.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatsCardBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView iconView;

    public final LinearLayout contentLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    public final TextView unitView;

    public StatsCardBinding(
            ConstraintLayout root,
            ImageView iconView,
            LinearLayout contentLayout,
            TextView titleView,
            TextView subtitleView,
            TextView valueView,
            TextView unitView) {
        this.root = root;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.unitView = unitView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static StatsCardBinding inflate(LayoutInflater inflater,
                                           ViewGroup parent,
                                           boolean attachToParent) {
        // Inflates without attaching so the layout root is returned, then attaches it by addView
        // if asked; attachToParent true with a null parent fails at that call.
        View root = inflater.inflate(LayoutIds.stats_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatsCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ViewIds.stats_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = ViewIds.stats_content_layout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    // title_text is the same ID DialogButtonsBinding uses for its title, so both
                    // layouts share that view ID.
                    id = ViewIds.title_text;
                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                        id = ViewIds.stats_subtitle_text;
                        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleView != null) {
                            id = ViewIds.stats_value_text;
                            TextView valueView = ViewBindings.findChildViewById(rootView, id);
                            if (valueView != null) {
                                // The unit view is looked up by value_text, while the value view
                                // uses stats_value_text; ProfileCardBinding finds its value view
                                // under value_text too.
                                id = ViewIds.value_text;
                                TextView unitView = ViewBindings.findChildViewById(rootView, id);
                                if (unitView != null) {
                                    // Constructor arguments follow the lookup order; the root is
                                    // cast to ConstraintLayout only once all six children have
                                    // been found.
                                    return new StatsCardBinding((ConstraintLayout) rootView, iconView, contentLayout,
                                            titleView, subtitleView, valueView, unitView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null; id then holds that lookup's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
