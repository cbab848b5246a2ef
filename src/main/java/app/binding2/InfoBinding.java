/*
 * Binds the info layout: a ConstraintLayout root holding an image and four texts. inflate builds
 * LayoutIds.info and passes the root to bind. bind looks up five required children in field order
 * and throws a NullPointerException naming the first absent ID; otherwise it builds the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class InfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final TextView tagText;

  /**
   * Assigns only and does no null checks; bind is the path that guarantees each view exists.
   */
  public InfoBinding(ConstraintLayout rootView, ImageView iconView, TextView titleText,
      TextView subtitleText, TextView priceText, TextView tagText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.tagText = tagText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens after inflation, so the root returned is the layout's own. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InfoBinding bind(View rootView) {
    int id;
    missingId: {
      // iconView comes from ViewIds.image, titleText from infoTitleText, and priceText from
      // infoText. Because field names and IDs differ, changing a field means checking which ID it
      // is read from.
      ImageView iconView = ViewBindings.findChildViewById(rootView, ViewIds.image);
      if (iconView == null) {
        id = ViewIds.image;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, ViewIds.infoTitleText);
      if (titleText == null) {
        id = ViewIds.infoTitleText;
        break missingId;
      }

      TextView subtitleText = ViewBindings.findChildViewById(rootView, ViewIds.subtitleText);
      if (subtitleText == null) {
        id = ViewIds.subtitleText;
        break missingId;
      }

      TextView priceText = ViewBindings.findChildViewById(rootView, ViewIds.infoText);
      if (priceText == null) {
        id = ViewIds.infoText;
        break missingId;
      }

      // tagText is looked up last, so it is reported missing only when all four earlier children
      // exist.
      TextView tagText = ViewBindings.findChildViewById(rootView, ViewIds.tagText);
      if (tagText == null) {
        id = ViewIds.tagText;
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new InfoBinding((ConstraintLayout) rootView, iconView, titleText, subtitleText, priceText, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
