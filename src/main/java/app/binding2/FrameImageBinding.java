/*
 * Binds the frame-image layout: a FrameLayout root holding one image and one text. inflate builds
 * LayoutIds.frameImage and passes the root to bind. bind fetches both children, throws for the
 * first absent one, and then casts the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class FrameImageBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView icon;

  public final TextView label;

  public FrameImageBinding(FrameLayout rootView, ImageView icon, TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens after inflation, so bind gets the layout root. attachToParent true with a
    // null parent fails at addView; false with a null parent inflates without a parent's layout
    // params.
    View root = inflater.inflate(LayoutIds.frameImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameImageBinding bind(View rootView) {
    int id;
    missingId: {
      // icon is found under ViewIds.image and label under ViewIds.descText, the same IDs that
      // CardInfoBinding binds to image and subtitleText.
      ImageView icon = ViewBindings.findChildViewById(rootView, ViewIds.image);
      if (icon == null) {
        id = ViewIds.image;
        break missingId;
      }

      TextView label = ViewBindings.findChildViewById(rootView, ViewIds.descText);
      if (label == null) {
        id = ViewIds.descText;
        break missingId;
      }

      // Reached only when both lookups succeed; throws ClassCastException if the root is not a
      // FrameLayout.
      return new FrameImageBinding((FrameLayout) rootView, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
