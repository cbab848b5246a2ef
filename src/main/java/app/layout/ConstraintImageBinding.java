/*
 * Binds seven required children of a ConstraintLayout-rooted layout: a RelativeLayout toolbar, an
 * icon, a divider typed only as View, a LinearLayout panel, a badge, an image and a title. bind
 * searches for them in that order and throws a NullPointerException with the resource name of the
 * first id it cannot find. The constructor only stores what it is given.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;

import resources.ViewIds;

public final class ConstraintImageBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RelativeLayout toolbar;

  public final ImageView icon;

  /**
   * Typed as View, so any view class with this id is accepted without a cast failure.
   */
  public final View divider;

  public final LinearLayout panel;

  public final ImageView badge;

  public final RCImageView image;

  public final TextView title;

  public ConstraintImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout toolbar, @NonNull ImageView icon, @NonNull View divider,
      @NonNull LinearLayout panel, @NonNull ImageView badge, @NonNull RCImageView image,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.icon = icon;
    this.divider = divider;
    this.panel = panel;
    this.badge = badge;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // For example, if toolbar, icon and divider are found but panel is absent, id holds
    // ViewIds.panel when the block exits, and badge, image and title are never searched.
    missingId: {
      id = ViewIds.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ViewIds.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // image takes the view with id avatar, which must be an RCImageView; a view of another type
      // with that id fails with ClassCastException instead of the missing-view message.
      id = ViewIds.avatar;
      RCImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // title is filled from ViewIds.name.
      id = ViewIds.name;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ConstraintImageBinding((ConstraintLayout) rootView, toolbar, icon, divider,
          panel, badge, image, title);
    }
    // Reached only by a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
