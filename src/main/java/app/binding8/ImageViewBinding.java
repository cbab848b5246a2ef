/*
 * Binds a layout whose root is itself an ImageView, and exposes that one view both as rootView and
 * as image.
 */
package app.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import res.LabelLayoutRes;

public final class ImageViewBinding implements ViewBinding {
    public final ImageView rootView;

    public final ImageView image;

    public ImageViewBinding(ImageView rootView, ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }

    public static ImageViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Adding the view with addView after inflating keeps root as the ImageView itself, not the
        // parent.
        View root = inflater.inflate(LabelLayoutRes.image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same cast object is passed for both parameters, so rootView and image always refer
        // to one view. A root of another type throws ClassCastException here.
        ImageView view = (ImageView) rootView;
        return new ImageViewBinding(view, view);
    }

}
