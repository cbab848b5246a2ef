/*
 * View binding for a LinearLayout item with an image and a title text view. inflate creates the
 * view tree and optionally attaches it, then hands off to bind. bind finds both views by ID and
 * throws with the missing resource name if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.LayoutIds;
import app.ViewIds;

public final class ItemImageTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  public ItemImageTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent supplies layout params without adding the
    // view. The view is added below only if asked, which means attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.item_image_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.item_image;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.item_title;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; a different root type gives ClassCastException rather
      // than the missing-view error.
      return new ItemImageTextBinding((LinearLayout) rootView, imageView, titleView);
    }
    // id still holds the ID whose lookup returned null, because each step assigns it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
