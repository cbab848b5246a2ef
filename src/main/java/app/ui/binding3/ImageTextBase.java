/*
 * Base for a data-binding class over an image-and-text layout. The constructor hands the
 * component, root and observed-field count to ViewDataBinding and stores the image and text views.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBase extends ViewDataBinding {
  public final ImageView imageView;
  public final TextView textView;

  public ImageTextBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

}
