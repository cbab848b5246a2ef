/*
 * Holds typed references to the seven required child views of a layout whose root is a
 * ConstraintLayout, so callers reach them without repeated id lookups. The static bind method
 * searches the given root for each id in a fixed order and stops at the first one it cannot find,
 * then throws a NullPointerException naming that id's resource. Only when every lookup succeeds
 * does it cast the root and build the binding. CircleHeaderBinding.bind calls it on an included
 * child view, so failures here also surface from that call.
 */
package app.layout;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;

import resources.ViewIds;

public final class BarrierInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  public final ConstraintLayout rootView;

  public final Barrier barrier;

  public final RCImageView image;

  public final TextView title;

  public final TextView subtitle;

  public final TextView time;

  public final TextView count;

  public final TextView badge;

  public BarrierInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull RCImageView image, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull TextView time, @NonNull TextView count, @NonNull TextView badge) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.time = time;
    this.count = count;
    this.badge = badge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarrierInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // The labeled block keeps the last tried id in id so the code after it can report that id. For
    // example, if barrier is found but infoImage is absent, id equals ViewIds.infoImage at the
    // break and the remaining five views are never searched.
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.infoImage;
      RCImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.infoTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.infoSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.infoTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ViewIds.infoCount;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = ViewIds.infoBadge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new BarrierInfoBinding((ConstraintLayout) rootView, barrier, image, title, subtitle,
          time, count, badge);
    }
    // Reached only through a break; getResourceName turns the recorded numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
