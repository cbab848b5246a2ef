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

    public ImageTextItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        this.root = constraintLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * With no parent, the root gets no layout params from one, so layout attributes on the root
     * element of image_text_item are not applied.
     */
    public static ImageTextItemBinding inflate(LayoutInflater layoutInflater) {
        return ImageTextItemBinding.inflate(layoutInflater, null, false);
    }

    public static ImageTextItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(LayoutIds.image_text_item, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        return ImageTextItemBinding.bind(view);
    }

    /**
     * image_view is checked before text_view, so when both are missing only image_view is
     * reported.
     */
    public static ImageTextItemBinding bind(View view) {
        int n = ViewIds.image_view;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, n);
        if (imageView != null) {
            n = ViewIds.text_view;
            TextView textView = (TextView)ViewBindings.findChildViewById(view, n);
            if (textView != null) {
                // The root must be a ConstraintLayout or this cast throws.
                return new ImageTextItemBinding((ConstraintLayout)view, imageView, textView);
            }
        }
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
