/*
 * Gives typed access to a linear-layout row with a divider and four text views. inflate builds the
 * tree from IncludeLayoutIds.fourText and passes it to bind. bind looks up the divider and then
 * the four texts by their ViewIds entries, stopping at the first missing one with a
 * NullPointerException that names its id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.IncludeLayoutIds;
import app.ViewIds;

public final class FourTextBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final View divider;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public FourTextBinding(LinearLayout root, View divider,
      TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText) {
    this.root = root;
    this.divider = divider;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Short form for a detached root: null parent and no attach.
   */
  public static FourTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FourTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. The add below runs only if
    // attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(IncludeLayoutIds.fourText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FourTextBinding bind(View rootView) {
    int id;
    missingId: {
      // The divider is checked for presence only; as a plain View it has no class requirement.
      id = ViewIds.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.firstText;
      TextView firstText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.secondText;
      TextView secondText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.thirdText;
      TextView thirdText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.fourthText;
      TextView fourthText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the LinearLayout cast is the one check left.
      return new FourTextBinding((LinearLayout) rootView, divider, firstText, secondText,
          thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
