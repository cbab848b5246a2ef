/*
 * Binds a linear-layout row made of an image and a text view under the rowImage and rowText IDs,
 * which differ from the IDs ImageTextBinding uses for the same pair of types. inflate produces the
 * row layout and always finishes in bind, which throws when either child is missing.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

public final class ImageTextRowBinding implements ViewBinding {
  public final ImageView image;

  public final TextView text;

  public final LinearLayout root;

  public ImageTextRowBinding(LinearLayout root, ImageView image, TextView text) {
    this.root = root;
    this.image = image;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageTextRowBinding bind(View view) {
    // Set before each lookup, so the exception names rowText when the image resolves but the text
    // does not.
    int id;
      id = res.IdRes.rowImage;
      ImageView image = ViewBindings.findChildViewById(view, id);
      if (image != null) {
        id = res.IdRes.rowText;
        TextView text = ViewBindings.findChildViewById(view, id);
        if (text != null) {
          return new ImageTextRowBinding((LinearLayout) view, image, text);
        }
      }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ImageTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated detached; the flag below decides whether it is added to the parent.
    View root = inflater.inflate(res.LayoutIds.imageTextRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
