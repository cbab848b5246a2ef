/*
 * Binds a ConstraintLayout-rooted layout of four text labels to typed fields. inflate creates the
 * tree and passes the root to bind. bind looks the labels up in order and either returns a
 * complete binding or throws with the resource name of the first label it cannot find.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class TextGridBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public TextGridBinding(ConstraintLayout root, TextView firstLabel, TextView secondLabel,
      TextView thirdLabel, TextView fourthLabel) {
    this.root = root;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the layout's ConstraintLayout root for the final cast to work.
   */
  public static TextGridBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A null lookup leaves the block with id set to that label; for example, a missing
    // gridThirdLabel is reported and gridFourthLabel is never searched for.
    missingId: {
      id = ViewIds.gridFirstLabel;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.gridSecondLabel;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.gridThirdLabel;
      TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.gridFourthLabel;
      TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      return new TextGridBinding((ConstraintLayout) rootView, firstLabel, secondLabel, thirdLabel,
          fourthLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static TextGridBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.textGrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
