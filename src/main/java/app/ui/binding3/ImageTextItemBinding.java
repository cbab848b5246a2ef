/*
 * Gives typed access to a linear-layout item with one image view and one text view. inflate builds
 * the tree from IncludeLayoutIds.imageTextItem and passes it to bind. bind looks up
 * ViewIds.iconImage, then ViewIds.iconText, and throws a NullPointerException naming the first one
 * that is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.IncludeLayoutIds;
import app.ViewIds;

public final class ImageTextItemBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final ImageView imageView;

  public final TextView textView;

  public ImageTextItemBinding(LinearLayout root, ImageView imageView,
      TextView textView) {
    this.root = root;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageTextItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageTextItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(IncludeLayoutIds.imageTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.iconImage;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.iconText;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Both children were found; the root must be a LinearLayout or this cast throws.
      return new ImageTextItemBinding((LinearLayout) rootView, imageView, textView);
    }
    // id holds whichever lookup failed, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
