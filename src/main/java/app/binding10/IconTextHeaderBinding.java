/*
 * Binds an already inflated LinearLayout holding an icon ImageView and a label TextView. bind is
 * the only way in, since no inflate method exists here, and it throws naming the first missing
 * child.
 */
package app.binding10;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.IdRes;

public final class IconTextHeaderBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView icon;

    public final TextView label;

    public IconTextHeaderBinding(LinearLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Searches IdRes.icon and then IdRes.label below rootView. These are the same two ids that
     * IconTextItemBinding and IconTextRowBinding look up. The root must be a LinearLayout or the
     * final cast fails.
     */
    public static IconTextHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = IdRes.label;
                TextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    return new IconTextHeaderBinding((LinearLayout) rootView, icon, label);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
