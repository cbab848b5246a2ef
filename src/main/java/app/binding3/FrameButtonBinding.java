/*
 * Binds a frame-layout root holding a round button and two text views. It offers only bind, so the
 * caller must already have the inflated view. bind resolves the button, then the title, then the
 * subtitle, and builds the binding only when all three exist.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class FrameButtonBinding implements ViewBinding {
  public final RoundButton button;

  public final TextView title;

  public final TextView subtitle;

  public final FrameLayout root;

  public FrameButtonBinding(FrameLayout root, RoundButton button, TextView title,
      TextView subtitle) {
    this.root = root;
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FrameButtonBinding bind(View view) {
    // Tracks the current lookup so the failure message names the first absent child, for example
    // frameTitle when the button exists but the title does not.
    int id;
      id = res.IdRes.frameButton;
      RoundButton button = ViewBindings.findChildViewById(view, id);
      if (button != null) {
        id = res.IdRes.frameTitle;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title != null) {
          id = res.IdRes.frameSubtitle;
          TextView subtitle = ViewBindings.findChildViewById(view, id);
          if (subtitle != null) {
            return new FrameButtonBinding((FrameLayout) view, button, title, subtitle);
          }
        }
      }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // text.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
