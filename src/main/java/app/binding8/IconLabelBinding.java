/*
 * Binds an icon and a text label inside a LinearLayout-rooted layout from LabelLayoutRes.m.
 * inflate creates the tree and passes its root to bind, which resolves both views or throws naming
 * the missing one.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ContactsViewIds;
import resources.LabelLayoutRes;

public final class IconLabelBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView icon;

    public final TextView label;

    public IconLabelBinding(LinearLayout rootView, ImageView icon, TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null. The root is added after inflation, so the
     * method returns the new root, not parent.
     */
    public static IconLabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LabelLayoutRes.m, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The icon is looked up first, so if both views are absent the error names the icon's id. The
     * root must be a LinearLayout, or the cast at construction throws ClassCastException.
     */
    public static IconLabelBinding bind(View rootView) {
        int id;
        id = ContactsViewIds.J;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
            id = ContactsViewIds.g1;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                return new IconLabelBinding((LinearLayout)rootView, icon, label);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
