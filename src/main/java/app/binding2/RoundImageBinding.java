/*
 * Binds the round-image layout: a ConstraintLayout root holding a rounded-corner image, a text
 * label and a divider. inflate builds LayoutIds.roundImage and passes the root to bind. bind
 * requires all three children and throws naming the first one absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gcssloop.widget.RCImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class RoundImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RCImageView image;

  public final AppCompatTextView label;

  public final View divider;

  public RoundImageBinding(ConstraintLayout rootView, RCImageView image, AppCompatTextView label,
      View divider) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RoundImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching after inflation keeps the returned root the layout's own. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.roundImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoundImageBinding bind(View rootView) {
    int id;
    missingId: {
      // image comes from roundCornerImage, label from infoText and divider from itemDivider,
      // checked in that order.
      RCImageView image = ViewBindings.findChildViewById(rootView, ViewIds.roundCornerImage);
      if (image == null) {
        id = ViewIds.roundCornerImage;
        break missingId;
      }

      // The generic lookup is assigned to an AppCompatTextView. If the view under infoText has
      // another type, the assignment throws ClassCastException instead of returning null.
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, ViewIds.infoText);
      if (label == null) {
        id = ViewIds.infoText;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, ViewIds.itemDivider);
      if (divider == null) {
        id = ViewIds.itemDivider;
        break missingId;
      }

      // Reached only when all three exist; throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new RoundImageBinding((ConstraintLayout) rootView, image, label, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
