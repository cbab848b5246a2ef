/*
 * Wraps a row layout rooted at a LinearLayout and exposes eight required children as final fields.
 * bind searches for them in field order, stops at the first missing id and throws a
 * NullPointerException naming it; only a complete set reaches the constructor. Field names and ids
 * differ in places: title comes from ViewIds.name, subtitle from ViewIds.time, and the time field
 * from ViewIds.rowTime.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import resources.ViewIds;

public final class CircleAvatarRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView icon;

  public final CircleImageView avatar;

  public final TextView title;

  public final LinearLayout container;

  public final TextView subtitle;

  public final TextView time;

  public final TextView detail;

  public final TextView status;

  /**
   * Assigns the views as passed, with no lookups or checks; the fields never change afterwards.
   */
  public CircleAvatarRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull CircleImageView avatar, @NonNull TextView title, @NonNull LinearLayout container,
      @NonNull TextView subtitle, @NonNull TextView time, @NonNull TextView detail,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.icon = icon;
    this.avatar = avatar;
    this.title = title;
    this.container = container;
    this.subtitle = subtitle;
    this.time = time;
    this.detail = detail;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleAvatarRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // Lookups run icon, avatar, name, rowContainer, time, rowTime, rowDetail, rowStatus. If every
    // view but rowDetail is present, id holds ViewIds.rowDetail at the break and rowStatus is not
    // searched.
    missingId: {
      id = ViewIds.rowIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.rowContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The view with id time fills subtitle, while rowTime below fills the time field. Code that
      // sets the time text should go by the field, not by the id name.
      id = ViewIds.time;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.rowTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ViewIds.rowDetail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = ViewIds.rowStatus;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The root is cast only after the eight lookups, so a non-LinearLayout root that has all its
      // children fails with ClassCastException.
      return new CircleAvatarRowBinding((LinearLayout) rootView, icon, avatar, title, container,
          subtitle, time, detail, status);
    }
    // getResourceName turns the id held at the break into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
