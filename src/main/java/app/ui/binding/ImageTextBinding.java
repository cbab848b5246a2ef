/*
 * Binds a constraint layout holding a header view, an icon, title and subtitle text, and a footer
 * view, giving a typed field for each. inflateWithParent inflates the layout and hands its root to
 * bind. MultiSectionBinding also calls bind directly for each included block of this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.ResourceIds;
import res.ResourceLayouts;

public final class ImageTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Header and footer are typed as plain View, so bind checks only that they exist and applies
     * no widget cast to them.
     */
    public final View headerView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View footerView;

    public ImageTextBinding(ConstraintLayout root,
            View headerView,
            ImageView iconView,
            TextView titleView,
            TextView subtitleView,
            View footerView) {
        this.root = root;
        this.headerView = headerView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    public static ImageTextBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(ResourceLayouts.imageText, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run header, icon, title, subtitle, footer, and id is overwritten before each one.
     * The thrown message therefore names the first missing view in that order: a layout lacking
     * both icon and footer reports the icon id.
     */
    public static ImageTextBinding bind(View rootView) {
        int id = ResourceIds.header;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            id = ResourceIds.icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = ResourceIds.title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = ResourceIds.subtitle;
                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (subtitleView != null) {
                        id = ResourceIds.footer;
                        View footerView = ViewBindings.findChildViewById(rootView, id);
                        if (footerView != null) {
                            return new ImageTextBinding((ConstraintLayout) rootView,
                                    headerView,
                                    iconView,
                                    titleView,
                                    subtitleView,
                                    footerView);
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
