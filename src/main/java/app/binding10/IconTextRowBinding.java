/*
 * Binds a LinearLayout row made of an ImageView and a TextView, inflated from
 * LayoutIds.iconTextRow. bind resolves both by id and builds the holder, or throws naming the
 * first missing view.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;
import app.res.LayoutIds;

public final class IconTextRowBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView icon;

    public final TextView label;

    public IconTextRowBinding(LinearLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates without attaching and then calls addView itself, so parent is optional only while
     * attachToParent is false.
     */
    public static IconTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.iconTextRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If the icon lookup returns null, the label is never searched and id stays IdRes.icon, which
     * the exception then names. A found icon with no label reports IdRes.label instead.
     */
    public static IconTextRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = IdRes.label;
                TextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    return new IconTextRowBinding((LinearLayout) rootView, icon, label);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
