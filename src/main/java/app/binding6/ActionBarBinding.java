/*
 * Holds direct references to the three child views of an action bar layout: a round button, an
 * icon image and a label text, under a ConstraintLayout root. bind is the only way to build it. It
 * looks up each child under the given root in a fixed order and returns a binding whose getRoot is
 * that same root, or it throws NullPointerException naming the first id it could not find.
 */
package app.binding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import app.resources.ids.ViewIds;

import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class ActionBarBinding implements ViewBinding {
  @NonNull
  public final RoundButton actionButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ActionBarBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RoundButton actionButton, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView labelText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * rootView must itself be the layout's ConstraintLayout, because it is cast and later returned
   * by getRoot; any other root type fails with ClassCastException once all three children are
   * found.
   */
  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.actionButton;
      RoundButton actionButton = (RoundButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.actionIcon;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.actionLabel;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ActionBarBinding((ConstraintLayout) rootView, actionButton, iconImage, labelText);
    }
    // This point is reached only through a break, so id still holds the lookup that returned null,
    // and the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
