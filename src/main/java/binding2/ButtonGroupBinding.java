/*
 * Binds a row layout of two icons and five round buttons: inflate builds the tree from
 * Layouts.buttonGroup and passes its root to bind. bind looks up the seven children by ID in a
 * fixed order and returns a binding that holds them and the root. A missing child stops the lookup
 * at that point and raises an exception naming it.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import res.Layouts;
import res.ViewIds;

public final class ButtonGroupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final RoundButton buttonOne;

  @NonNull
  public final RoundButton buttonTwo;

  @NonNull
  public final RoundButton buttonThree;

  @NonNull
  public final RoundButton buttonFour;

  @NonNull
  public final RoundButton buttonFive;

  public ButtonGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull RoundButton buttonOne, @NonNull RoundButton buttonTwo,
      @NonNull RoundButton buttonThree, @NonNull RoundButton buttonFour,
      @NonNull RoundButton buttonFive) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.buttonFour = buttonFour;
    this.buttonFive = buttonFive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller can add getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView below does the attaching and throws on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(Layouts.buttonGroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run icons first, then buttons one to five; if iconTwo and buttonThree were both
      // absent, the message would name iconTwo.
      id = ViewIds.iconOne;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = ViewIds.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ViewIds.buttonOne;
      // The result type is inferred from the variable, so a view with this ID that is not a
      // RoundButton throws ClassCastException here.
      RoundButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = ViewIds.buttonTwo;
      RoundButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = ViewIds.buttonThree;
      RoundButton buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = ViewIds.buttonFour;
      RoundButton buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = ViewIds.buttonFive;
      RoundButton buttonFive = ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ButtonGroupBinding((LinearLayout) rootView, iconOne, iconTwo, buttonOne,
          buttonTwo, buttonThree, buttonFour, buttonFive);
    }
    // getResourceName turns the failing int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
