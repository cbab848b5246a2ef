/*
 * Binds a LinearLayout with an ImageView icon and a TextView label. inflate creates it from
 * LayoutIds.iconTextBanner and bind resolves the two children. bind fails fast with the first
 * missing id's resource name.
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

public final class IconTextBannerBinding implements ViewBinding {
    public final LinearLayout root;

    public final ImageView icon;

    public final TextView label;

    public IconTextBannerBinding(LinearLayout root, ImageView icon, TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * attachToParent controls only the later addView, because inflation itself never attaches. A
     * true flag with a null parent therefore fails at addView.
     */
    public static IconTextBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.iconTextBanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IconTextBannerBinding bind(View rootView) {
        int id;
        missingId: {
            id = IdRes.bannerIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = IdRes.bannerLabel;
                TextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    return new IconTextBannerBinding((LinearLayout) rootView, icon, label);
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into its full resource name, for example
        // IdRes.bannerLabel when the icon was found but the label was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
