/*
 * View binding for a layout with a LinearLayout root containing an ImageView icon and a TextView.
 * The one-argument inflate forwards to the three-argument form with no parent. That form inflates
 * the resource, attaches it on request and calls bind. bind resolves the icon and then the text by
 * id and builds a holder of final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IconTextBinding4 implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    public final LinearLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView iconView;
    @androidx.annotation.NonNull
    public final TextView textView;

    /**
     * Stores the views with no checks. Use bind to get the presence guarantees.
     */
    public IconTextBinding4(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ImageView iconView, @androidx.annotation.NonNull TextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
    }

    @androidx.annotation.NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static IconTextBinding4 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // No parent means the root's layout_ attributes are not turned into layout params at
        // inflation.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static IconTextBinding4 inflate(
        @androidx.annotation.NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached, so bind receives the inflated root itself. A null parent with
        // attachToParent true fails in addView.
        View root = inflater.inflate(res.LayoutIds.iconTextLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static IconTextBinding4 bind(@androidx.annotation.NonNull View rootView) {

        // The icon is checked before the text. A layout missing both reports only the icon id.
        int iiconView = res.ViewIds.itemIcon;
        ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, iiconView);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(iiconView)));
        }

        int itextView = res.ViewIds.itemText;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, itextView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(itextView)));
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new IconTextBinding4((LinearLayout) rootView, iconView, textView);
    }
}
