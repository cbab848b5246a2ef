/*
 * Binds an already inflated card view that has a ConstraintLayout root and three icon/text pairs.
 * Only bind is provided, so the caller inflates the layout and passes in the root. bind looks up
 * each icon before its text, one pair after another, and builds the binding only when all six
 * views exist.
 */
package app.binding10;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView textThree;

  /**
   * Arguments alternate icon and text for pairs one to three, in the same order that bind finds
   * them.
   */
  public ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconOne,
      @NonNull TextView textOne, @NonNull ImageView iconTwo, @NonNull TextView textTwo,
      @NonNull ImageView iconThree, @NonNull TextView textThree) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.textOne = textOne;
    this.iconTwo = iconTwo;
    this.textTwo = textTwo;
    this.iconThree = iconThree;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    // All six lookups are required, and the first null result breaks out with id set to that
    // view's id. For instance, if card_icon_two is absent, iconOne and textOne were already found
    // but are discarded, and the exception names card_icon_two.
    missingId: {
      id = IdRes.card_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }
      id = IdRes.card_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }
      id = IdRes.card_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }
      id = IdRes.card_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }
      id = IdRes.card_icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }
      id = IdRes.card_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }
      // The root cast happens last, so a root of the wrong type shows up as ClassCastException
      // only after all children were found.
      return new ItemCardBinding((ConstraintLayout) rootView, iconOne, textOne, iconTwo, textTwo,
          iconThree, textThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
