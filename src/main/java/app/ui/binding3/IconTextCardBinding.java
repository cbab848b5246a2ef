/*
 * Binds a ConstraintLayout card holding an ImageView and a TextView. bindView finds the image
 * first and the text second, using the same ids as the panel and row bindings. It builds the
 * binding only when both lookups succeed. Callers must inflate the root themselves.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class IconTextCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public IconTextCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static IconTextCardBinding bindView(@NonNull View rootView) {
        int id = ViewIds.iconImage;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.iconText;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new IconTextCardBinding((ConstraintLayout) rootView, imageView, textView);
            }
        }
        // If the image is missing, the text is never looked up and the message names the image id.
        // Otherwise it names the text id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
