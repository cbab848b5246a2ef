/*
 * Binds a constraint-layout row with an image, a round button and a text view. inflate inflates
 * the row detached, attaches it on request and passes it to bind. bind resolves image, button and
 * text in that order and throws naming the first one missing.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class RoundButtonRowBinding implements ViewBinding {
  public final ImageView image;

  public final RoundButton button;

  public final TextView text;

  public final ConstraintLayout root;

  public RoundButtonRowBinding(ConstraintLayout root, ImageView image, RoundButton button,
      TextView text) {
    this.root = root;
    this.image = image;
    this.button = button;
    this.text = text;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RoundButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the flag alone decides through addView whether the row joins
    // the parent.
    View root = inflater.inflate(res.LayoutIds.roundButtonRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RoundButtonRowBinding bind(View view) {
    // Rewritten before each lookup, so a missing button reports the button ID even though the
    // image was found.
    int id;
      id = res.IdRes.roundImage;
      ImageView image = ViewBindings.findChildViewById(view, id);
      if (image != null) {
        id = res.IdRes.button;
        RoundButton button = ViewBindings.findChildViewById(view, id);
        if (button != null) {
          id = res.IdRes.roundText;
          TextView text = ViewBindings.findChildViewById(view, id);
          if (text != null) {
            // The root is cast to ConstraintLayout only after all three children resolve; any
            // other root type throws ClassCastException.
            return new RoundButtonRowBinding((ConstraintLayout) view, image, button, text);
          }
        }
      }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
