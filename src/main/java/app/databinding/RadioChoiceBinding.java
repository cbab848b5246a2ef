/*
 * Binds a radio choice layout: a ConstraintLayout root with a divider, a title, a RadioGroup with
 * two RadioButtons, a hint and a footer text. inflate creates the tree and passes its root to
 * bind. bind resolves the seven children one by one and returns a holder only when every lookup
 * succeeded; otherwise it throws with the resource name of the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cf.LayoutIds;
import cf.ViewIds;

public final class RadioChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  /**
   * optionOne and optionTwo are found by their own IDs rather than through choiceGroup, so they
   * resolve wherever they sit beneath the root.
   */
  @NonNull
  public final RadioGroup choiceGroup;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionTwo;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView footer;

  public RadioChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView title, @NonNull RadioGroup choiceGroup, @NonNull RadioButton optionOne,
      @NonNull RadioButton optionTwo, @NonNull TextView hint, @NonNull TextView footer) {
    this.rootView = rootView;
    this.divider = divider;
    this.title = title;
    this.choiceGroup = choiceGroup;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.hint = hint;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate makes the method return the layout root itself; the flag is
    // honoured afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.radioChoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before searching, so when a check breaks out, id identifies the failed
    // child; e.g. a missing optionTwo leaves id equal to ViewIds.optionTwo.
    missingId: {
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.choiceTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.choiceGroup;
      RadioGroup choiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (choiceGroup == null) {
        break missingId;
      }

      id = ViewIds.optionOne;
      RadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = ViewIds.optionTwo;
      RadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      id = ViewIds.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ViewIds.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new RadioChoiceBinding((ConstraintLayout) rootView, divider, title, choiceGroup,
          optionOne, optionTwo, hint, footer);
    }
    // The resource name, not the raw integer, goes into the message so the missing view is
    // readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
