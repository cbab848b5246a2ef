/*
 * Binds the image-label layout: a LinearLayout root holding an icon and a label. bind looks up
 * icon and labelText, but fills container with the root itself rather than a child it found. As a
 * result, rootView and container always refer to the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ImageLabelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView icon;

  public final LinearLayout container;

  public final TextView label;

  public ImageLabelBinding(LinearLayout rootView, ImageView icon, LinearLayout container,
      TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.label = label;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageLabelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params; attaching by hand afterwards keeps the returned root
    // equal to the inflated view.
    View root = inflater.inflate(LayoutIds.imageLabel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageLabelBinding bind(View rootView) {
    int id;
    missingId: {
      ImageView icon = ViewBindings.findChildViewById(rootView, ViewIds.icon);
      if (icon == null) {
        id = ViewIds.icon;
        break missingId;
      }
      // No lookup or null check is done here, so this can fail only with ClassCastException.
      // Because it runs before the label lookup, a wrong root type is reported even when labelText
      // is also missing.
      LinearLayout container = (LinearLayout) rootView;

      TextView label = ViewBindings.findChildViewById(rootView, ViewIds.labelText);
      if (label == null) {
        id = ViewIds.labelText;
        break missingId;
      }

      // The first argument and container are the same cast root.
      return new ImageLabelBinding((LinearLayout) rootView, icon, container, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
