/*
 * Binds a header layout whose includedInfo child is itself a BarrierInfoBinding layout, so one
 * call resolves both the outer views and the seven inner ones. Lookups run avatar, name,
 * includedInfo, then time. The included view is bound as soon as it is found, before time is
 * searched.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import resources.ViewIds;

public final class CircleHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CircleImageView avatar;

  public final TextView name;

  /**
   * The nested binding for the included view; that view is reachable through info.getRoot().
   */
  public final BarrierInfoBinding info;

  public final TextView time;

  public CircleHeaderBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView name, @NonNull BarrierInfoBinding info, @NonNull TextView time) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.info = info;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    missingId: {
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

      id = ViewIds.includedInfo;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // A missing view inside the included layout makes BarrierInfoBinding.bind throw with that
      // inner id, so this method's own handler never sees it, even if time is missing too. The
      // included root must also be a ConstraintLayout, or the nested cast fails.
      BarrierInfoBinding binding_info = BarrierInfoBinding.bind(info);

      id = ViewIds.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new CircleHeaderBinding((LinearLayout) rootView, avatar, name, binding_info, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
