/*
 * Gives typed access to an icon and a text view inside a LinearLayout root. bind searches the
 * root's children for both ids and throws a NullPointerException naming the first one not found.
 * inflateWithParent inflates the layout and passes its root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class IconTextBinding5 implements ViewBinding {
    public final LinearLayout rootLayout;

    public final ImageView iconView;

    public final TextView textView;

    public IconTextBinding5(LinearLayout rootLayout, ImageView iconView, TextView textView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static IconTextBinding5 bind(View rootView) {
        int id;
        missingId: {
            // The id is stored before each search so that, on a break, it still names the view
            // that could not be found. The icon is checked before the text.
            id = ViewIds.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new IconTextBinding5((LinearLayout) rootView, iconView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static IconTextBinding5 inflateWithParent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that bind always receives the layout's own root. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(LayoutIds.iconTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
