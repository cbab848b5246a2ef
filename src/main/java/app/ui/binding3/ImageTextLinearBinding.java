/*
 * Inflates or binds a LinearLayout root with an ImageView and a TextView. The image is found by
 * the shared iconImage id, while the label uses imageTextLabel. inflate(inflater) is the
 * parentless form of the three-argument inflate. That form adds the view to the parent only on
 * request and returns bindView's result.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.IncludeLayoutIds;
import app.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ImageTextLinearBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout linearRoot;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public ImageTextLinearBinding(@NonNull LinearLayout linearRoot, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.linearRoot = linearRoot;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return linearRoot;
    }

    @NonNull
    public static ImageTextLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the inflated LinearLayout as the returned view, so the
        // cast in bindView sees the new root and not the parent.
        View view = inflater.inflate(IncludeLayoutIds.image_text_linear, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bindView(view);
    }

    @NonNull
    public static ImageTextLinearBinding bindView(@NonNull View rootView) {
        int id = ViewIds.iconImage;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.imageTextLabel;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new ImageTextLinearBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        // Reached when either lookup returns null. The text id is only checked after the image has
        // been found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
