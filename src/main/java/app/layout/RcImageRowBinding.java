/*
 * Holds nine required views of a LinearLayout-rooted row, which bind finds in a fixed order and
 * stores in final fields. The lookup records each id before searching and breaks out of the
 * labeled block on the first null. That id is then turned into a resource name for a
 * NullPointerException. Most field names differ from their ids: header comes from toolbar, title
 * from name, subtitle from heading, icon from itemIcon, time from date and badge from badgeText.
 */
package app.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gcssloop.widget.RCImageView;

import resources.ViewIds;

public final class RcImageRowBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RelativeLayout header;

  public final RCImageView avatar;

  public final TextView title;

  public final TextView subtitle;

  public final ImageView icon;

  public final TextView time;

  public final LinearLayout content;

  /**
   * Typed as AppCompatTextView, so the view with id badgeText must be that class or a subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  public final AppCompatTextView badge;

  /**
   * Also typed as AppCompatTextView, under the same rule, for the view with id action.
   */
  public final AppCompatTextView action;

  public RcImageRowBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout header,
      @NonNull RCImageView avatar, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull ImageView icon, @NonNull TextView time, @NonNull LinearLayout content,
      @NonNull AppCompatTextView badge, @NonNull AppCompatTextView action) {
    this.rootView = rootView;
    this.header = header;
    this.avatar = avatar;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.time = time;
    this.content = content;
    this.badge = badge;
    this.action = action;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcImageRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // For example, a row with toolbar, avatar, name and heading but no itemIcon exits with id
    // equal to ViewIds.itemIcon, and date, content, badgeText and action are not searched.
    missingId: {
      id = ViewIds.toolbar;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.avatar;
      RCImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.heading;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.itemIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.date;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ViewIds.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ViewIds.badgeText;
      AppCompatTextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = ViewIds.action;
      AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every lookup has passed.
      return new RcImageRowBinding((LinearLayout) rootView, header, avatar, title, subtitle, icon,
          time, content, badge, action);
    }
    // Only breaks reach this line; a successful bind returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
