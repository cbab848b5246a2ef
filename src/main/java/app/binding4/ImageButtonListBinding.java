/*
 * Binds the image_button_list layout, whose root is a LinearLayout, to an ImageView, a
 * RoundButton, a RecyclerView and a TextView. inflate creates the layout, adds it to root when
 * asked, and passes it to bind. bind checks the four child IDs in a fixed order and stops at the
 * first one it cannot find. It then throws a NullPointerException with that ID's resource name.
 * Otherwise it returns a binding that holds all the views.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;

import res.LayoutIds;
import res.ViewIds;

public final class ImageButtonListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoundButton button;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text;

  public ImageButtonListBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull RoundButton button, @NonNull RecyclerView recyclerView, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.button = button;
    this.recyclerView = recyclerView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // false makes inflate return the new layout. If attachToRoot is true, root must be non-null,
    // because addView is called on it.
    View view = inflater.inflate(LayoutIds.image_button_list, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ImageButtonListBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup jumps past the return to the throw, with id still naming that view.
    missingId: {
      id = ViewIds.list_image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.list_button;
      RoundButton button = (RoundButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.list_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // text is bound to info_text. Each bind searches only its own rootView, so the same ID name
      // in another layout does not interfere.
      id = ViewIds.info_text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The casts assume the root is a LinearLayout and the button is a RoundButton. A mismatch
      // throws ClassCastException.
      return new ImageButtonListBinding((LinearLayout) rootView, image, button, recyclerView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
