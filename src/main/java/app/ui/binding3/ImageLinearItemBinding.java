/*
 * Inflates and binds a ConstraintLayout item made of an ImageView, a nested LinearLayout and a
 * TextView. inflate builds the item layout, optionally adds it to the given parent, and passes the
 * root to bindView. bindView looks up the image, the inner layout and the text in that order. Any
 * missing child stops the chain and raises a NullPointerException naming that child. Only the
 * three-argument inflate is offered.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import app.IncludeLayoutIds;
import app.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ImageLinearItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textView;

    public ImageLinearItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageLinearItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params while attachToRoot stays false, so the returned
        // view is the item root that bindView expects.
        View view = inflater.inflate(IncludeLayoutIds.image_linear_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with a NullPointerException.
            parent.addView(view);
        }
        return bindView(view);
    }

    @NonNull
    public static ImageLinearItemBinding bindView(@NonNull View rootView) {
        int id = ViewIds.linearItemImage;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.linearItemLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = ViewIds.linearItemText;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The root is cast rather than looked up, so the item layout must have a
                    // ConstraintLayout at its top.
                    return new ImageLinearItemBinding((ConstraintLayout) rootView, imageView, linearLayout, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
