/*
 * Wraps the image_text_item layout. inflate creates the view and can add it to a parent, bind
 * looks up the required ImageView and TextView under it, and the resulting holder keeps the
 * ConstraintLayout root together with both children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.LayoutIds;
import app.ViewIds;

public final class ImageTextItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView imageView;

    public final TextView textView;

    public ImageTextItemBinding(ConstraintLayout root, ImageView imageView, TextView textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is inflated without layout params from a parent and is
        // never attached.
        return ImageTextItemBinding.inflate(inflater, null, false);
    }

    public static ImageTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching so that the root's layout params are built
        // for that parent; attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(LayoutIds.image_text_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ImageTextItemBinding.bind(view);
    }

    public static ImageTextItemBinding bind(View view) {
        // id tracks the lookup in progress, so the message below names image_view if that view is
        // missing and text_view otherwise.
        int id = ViewIds.image_view;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ViewIds.text_view;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // A root that is not a ConstraintLayout fails here with ClassCastException rather
                // than with the exception below.
                return new ImageTextItemBinding((ConstraintLayout)view, imageView, textView);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
