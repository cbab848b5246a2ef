/*
 * Resolves the two images and one title text of a LinearLayout-rooted item layout into typed
 * fields. inflate creates the tree and bind performs three id lookups in order. It returns a
 * binding only when all of them succeed and otherwise throws with the missing view's resource
 * name.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class QuickTransferItemBinding2 implements ViewBinding {
  public final LinearLayout root;

  public final AppCompatImageView firstImage;

  public final AppCompatImageView secondImage;

  public final TextView titleText;

  public QuickTransferItemBinding2(LinearLayout root, AppCompatImageView firstImage,
      AppCompatImageView secondImage, TextView titleText) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * rootView has to be the LinearLayout root of this layout for the final cast to succeed.
   */
  public static QuickTransferItemBinding2 bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // On the first null lookup the block is left with id naming that view. For example, a missing
    // quickSecondImage skips the quickTitleText lookup and is what the exception reports.
    missingId: {
      id = ViewIds.quickFirstImage;
      AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.quickSecondImage;
      AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.quickTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new QuickTransferItemBinding2((LinearLayout) rootView, firstImage, secondImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static QuickTransferItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflated root is returned rather than parent because attachToRoot is false; when
    // attachToParent is true the caller must supply a non-null parent.
    View root = inflater.inflate(LayoutIds.quickTransferItem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
