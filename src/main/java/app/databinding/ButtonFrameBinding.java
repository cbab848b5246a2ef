/*
 * Wraps a layout whose FrameLayout root holds one RoundButton and gives typed access to both. bind
 * finds the button by id and builds the holder, or throws an exception that names the missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.ch999.soldalin.base.vew.widget.RoundButton;

import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonFrameBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RoundButton button;

  public ButtonFrameBinding(FrameLayout rootView, RoundButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ButtonFrameBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.buttonFrameButton;
      RoundButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new ButtonFrameBinding((FrameLayout) rootView, button);
    }
    // This path runs only when the lookup returned null. The id recorded just before the break
    // names the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
