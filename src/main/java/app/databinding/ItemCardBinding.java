/*
 * Binds the item card layout, whose ConstraintLayout root holds a cover image, name, price,
 * sub-price and tag texts, and a divider. inflate creates the layout and hands it to bind. bind
 * finds the six children by id in order and builds the holder only when every one is present.
 * Otherwise it throws an exception that names the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.gcssloop.widget.RCImageView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RCImageView cover;

  public final TextView nameText;

  public final JiujiMediumBoldTextView priceText;

  public final JiujiMediumBoldTextView subPriceText;

  public final TextView tagText;

  public final View divider;

  public ItemCardBinding(ConstraintLayout rootView, RCImageView cover, TextView nameText,
      JiujiMediumBoldTextView priceText, JiujiMediumBoldTextView subPriceText, TextView tagText,
      View divider) {
    this.rootView = rootView;
    this.cover = cover;
    this.nameText = nameText;
    this.priceText = priceText;
    this.subPriceText = subPriceText;
    this.tagText = tagText;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned view is the card root. It is added to parent only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.itemCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCardBinding bind(View rootView) {
    int id;
    // Each lookup stores its id first. A null result breaks out of the block with that id still
    // set, so the exception below names the first missing child and no later lookup runs.
    missingId: {
      id = ViewIds.itemCardCover;
      RCImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = ViewIds.itemCardNameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.itemCardPriceText;
      JiujiMediumBoldTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.itemCardSubPriceText;
      JiujiMediumBoldTextView subPriceText = ViewBindings.findChildViewById(rootView, id);
      if (subPriceText == null) {
        break missingId;
      }

      id = ViewIds.itemCardTagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = ViewIds.itemCardDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ItemCardBinding((ConstraintLayout) rootView, cover, nameText, priceText,
          subPriceText, tagText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
