/*
 * Binds a LinearLayout with an icon and a label. inflate takes its layout from
 * com.ch999.soldalin.R.layout.library_icon_text_item rather than from LayoutIds and passes the
 * root to bind. bind finds both children or throws with the missing id's name.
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

public final class IconTextItemBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView icon;

    public final TextView label;

    public IconTextItemBinding(LinearLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, the root is added to parent before bind runs. If bind then
     * fails, the view is already in parent.
     */
    public static IconTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(com.ch999.soldalin.R.layout.library_icon_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconTextItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = IdRes.label;
                TextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    // Reached only when both children were found. The cast to LinearLayout is the
                    // last check.
                    return new IconTextItemBinding((LinearLayout) rootView, icon, label);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
