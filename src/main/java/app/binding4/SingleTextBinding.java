/*
 * Binds a ConstraintLayout layout that holds one TextView. bind finds the child by id and throws a
 * NullPointerException naming that id if it is absent; otherwise it wraps the root and the text
 * view. inflate takes its layout from the R class rather than ids.LayoutIds, may add the result to
 * a parent, then calls bind.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView textView;

  public SingleTextBinding(ConstraintLayout root, TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  public static SingleTextBinding bind(View viewRoot) {
    int id = ids.ViewIds.textView;
    TextView textView = (TextView) ViewBindings.findChildViewById(viewRoot, id);
    if (textView == null) {
      String missingId = viewRoot.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast comes after the lookup, so a root of another type fails with ClassCastException
    // only once the TextView has been found.
    return new SingleTextBinding((ConstraintLayout) viewRoot, textView);
  }

  public static SingleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the ConstraintLayout root itself, which bind needs for
    // its cast.
    View root = inflater.inflate(com.ch999.soldalin.R.layout.string_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
