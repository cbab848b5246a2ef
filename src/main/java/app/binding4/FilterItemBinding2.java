/*
 * Binds a ConstraintLayout-rooted layout holding two check boxes and five text labels to typed
 * fields. inflate builds the view tree and passes its root to bind. bind resolves every child by
 * id in declaration order and fails fast with the name of the first one it cannot find. Nothing
 * here sets listeners or text; callers read and change the views through the public fields.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class FilterItemBinding2 implements ViewBinding {
  public final ConstraintLayout root;

  public final CheckBox firstCheckBox;

  public final CheckBox secondCheckBox;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final TextView fifthLabel;

  public FilterItemBinding2(ConstraintLayout root, CheckBox firstCheckBox, CheckBox secondCheckBox,
      TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
      TextView fifthLabel) {
    this.root = root;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Precondition: rootView is the ConstraintLayout root of this layout, as the cast in the return
   * statement requires.
   */
  public static FilterItemBinding2 bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out with id left at that view's id. If both check boxes
    // resolve but filterFirstLabel does not, the exception names filterFirstLabel and the
    // remaining four labels are never looked up.
    missingId: {
      id = ViewIds.firstCheckBox;
      CheckBox firstCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = ViewIds.secondCheckBox;
      CheckBox secondCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = ViewIds.filterFirstLabel;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.filterSecondLabel;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.filterThirdLabel;
      TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.filterFourthLabel;
      TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = ViewIds.filterFifthLabel;
      TextView fifthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      return new FilterItemBinding2((ConstraintLayout) rootView, firstCheckBox, secondCheckBox,
          firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FilterItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself; addView
    // then attaches it only when asked, and in that case parent must not be null.
    View root = inflater.inflate(LayoutIds.filterItem2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
