/*
 * Binds a LinearLayout root whose only tracked child is an ImageView. bindView looks up that icon
 * by id and returns the binding, or throws with the icon's resource name when it is absent. There
 * is no inflate method, so callers supply an already inflated root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class IconLinearBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    public IconLinearBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IconLinearBinding bindView(@NonNull View rootView) {
        int id = ViewIds.linearIcon;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            // The cast requires the root itself to be a LinearLayout; any other type fails with
            // ClassCastException.
            return new IconLinearBinding((LinearLayout) rootView, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
