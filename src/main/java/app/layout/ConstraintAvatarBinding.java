/*
 * Gives typed access to seven required views in a LinearLayout-rooted layout, including a
 * ConstraintLayout container and a LinearLayout info group. bind looks up each id once in a fixed
 * order and records the id before each attempt. On the first miss it leaves the block and throws a
 * NullPointerException with that id's resource name. Only a complete set of views reaches the
 * constructor and the root cast.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import resources.ViewIds;

public final class ConstraintAvatarBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * A child ConstraintLayout; the root itself is a LinearLayout.
   */
  public final ConstraintLayout container;

  public final CircleImageView avatar;

  public final TextView name;

  public final TextView title;

  /**
   * A LinearLayout group found by ViewIds.info, unlike the TextView fields around it.
   */
  public final LinearLayout info;

  public final TextView time;

  public final TextView detail;

  public ConstraintAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CircleImageView avatar, @NonNull TextView name,
      @NonNull TextView title, @NonNull LinearLayout info, @NonNull TextView time,
      @NonNull TextView detail) {
    this.rootView = rootView;
    this.container = container;
    this.avatar = avatar;
    this.name = name;
    this.title = title;
    this.info = info;
    this.time = time;
    this.detail = detail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintAvatarBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // For example, if container, avatar and name exist but title does not, the break leaves id as
    // ViewIds.title. The message then names title, and info, time and detail are never looked up.
    missingId: {
      id = ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = ViewIds.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ViewIds.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all seven lookups, so a root of another type fails
      // with ClassCastException, not with the missing-view message.
      return new ConstraintAvatarBinding((LinearLayout) rootView, container, avatar, name, title,
          info, time, detail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
