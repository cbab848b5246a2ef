/*
 * Base for a data-binding class over an image-and-text layout. It passes the component, root view
 * and observed-field count to ViewDataBinding and keeps the image and text views that subclasses
 * resolve.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextAltBase extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView textView;

    public ImageTextAltBase(Object _bindingComponent, View _root, int _localFieldCount,
                            ImageView imageView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

}
