/*
 * Binds the card-info layout. inflate builds LayoutIds.cardInfo and passes its root to bind, which
 * requires four children and wraps them with the root cast to ConstraintLayout. A missing child
 * stops bind at the first absent ID and throws a NullPointerException naming it.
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

public final class CardInfoBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView icon;

  public final ImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  public CardInfoBinding(ConstraintLayout rootView, ImageView icon, ImageView image,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class has no single-argument form, so callers always pass a parent; it may be null when
   * attachToParent is false.
   */
  public static CardInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cardInfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardInfoBinding bind(View rootView) {
    int id;
    // Lookups run in the order cardIcon, image, labelText, descText. titleText is filled from
    // labelText and subtitleText from descText, so the field names differ from the IDs they are
    // read from.
    missingId: {
      ImageView icon = ViewBindings.findChildViewById(rootView, ViewIds.cardIcon);
      if (icon == null) {
        id = ViewIds.cardIcon;
        break missingId;
      }

      ImageView image = ViewBindings.findChildViewById(rootView, ViewIds.image);
      if (image == null) {
        id = ViewIds.image;
        break missingId;
      }

      TextView titleText = ViewBindings.findChildViewById(rootView, ViewIds.labelText);
      if (titleText == null) {
        id = ViewIds.labelText;
        break missingId;
      }

      TextView subtitleText = ViewBindings.findChildViewById(rootView, ViewIds.descText);
      if (subtitleText == null) {
        id = ViewIds.descText;
        break missingId;
      }

      // Reached only after all four lookups succeed; throws ClassCastException if the layout root
      // is not a ConstraintLayout.
      return new CardInfoBinding((ConstraintLayout) rootView, icon, image, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
