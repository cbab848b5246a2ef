/*
 * Binds a layout whose root view is itself a RoundButton. inflate builds the button_bar tree and
 * hands it to bind, which rejects null and then casts the root. Both rootView and secondaryButton
 * end up holding that one button object, so a change made through either field affects the same
 * view.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.base.vew.widget.RoundButton;

import res.LayoutIds;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final RoundButton rootView;

  @NonNull
  public final RoundButton secondaryButton;

  public ButtonBarBinding(@NonNull RoundButton rootView, @NonNull RoundButton secondaryButton) {
    this.rootView = rootView;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public RoundButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view, so attaching happens only in the branch below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here: the root is cast directly, so a root of any other type throws
    // ClassCastException.
    RoundButton secondaryButton = (RoundButton) rootView;

    return new ButtonBarBinding((RoundButton) rootView, secondaryButton);
  }
}
