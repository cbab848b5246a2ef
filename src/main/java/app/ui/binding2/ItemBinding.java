/*
 * View binding for a LinearLayout row holding a label TextView, an icon ImageView and a value
 * TextView. inflate creates the row from its layout and passes it to bind. bind looks up the three
 * children by id and wraps them, and a missing child raises an exception that names its resource
 * id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.ids.LayoutResIds;
import resources.ids.ViewResIds;

public final class ItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView labelView;

    public final ImageView iconView;

    public final TextView valueView;

    public ItemBinding(LinearLayout rootView,
                       TextView labelView, ImageView iconView, TextView valueView) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.iconView = iconView;
        this.valueView = valueView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and the root is added here, so the returned binding
        // wraps the row and not the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LayoutResIds.layoutResId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding bind(View rootView) {
        int id;
        // id always holds the last id looked up, so the exception names the first child that was
        // missing.
        id = ViewResIds.firstViewId;
        TextView labelView = ViewBindings.findChildViewById(rootView, id);
        if (labelView != null) {
            id = ViewResIds.secondViewId;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = ViewResIds.thirdViewId;
                TextView valueView = ViewBindings.findChildViewById(rootView, id);
                if (valueView != null) {
                    // The root must be a LinearLayout, or this cast fails.
                    return new ItemBinding((LinearLayout) rootView, labelView, iconView, valueView);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
