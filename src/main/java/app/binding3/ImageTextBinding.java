/*
 * Binds an existing linear-layout root holding an image and a text view. There is no inflate
 * method, so callers obtain the view elsewhere and pass it to bind. bind resolves the image first
 * and the text second.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

public final class ImageTextBinding implements ViewBinding {
  public final ImageView image;

  public final TextView text;

  public final LinearLayout root;

  public ImageTextBinding(LinearLayout root, ImageView image, TextView text) {
    this.root = root;
    this.image = image;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageTextBinding bind(View view) {
    // Keeps the last ID tried, so a missing image reports image and a missing text reports text.
    int id;
      id = res.IdRes.image;
      ImageView image = ViewBindings.findChildViewById(view, id);
      if (image != null) {
        id = res.IdRes.text;
        TextView text = ViewBindings.findChildViewById(view, id);
        if (text != null) {
          return new ImageTextBinding((LinearLayout) view, image, text);
        }
      }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
