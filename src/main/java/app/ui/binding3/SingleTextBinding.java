/*
 * Gives typed access to a linear-layout root holding one text view. inflate builds the tree from
 * IncludeLayoutIds.singleText, and bind finds ViewIds.itemText inside it or throws a
 * NullPointerException naming that id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.IncludeLayoutIds;
import app.ViewIds;

public final class SingleTextBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final TextView textView;

  public SingleTextBinding(LinearLayout root, TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SingleTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(IncludeLayoutIds.singleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SingleTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.itemText;
      TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The found view must be a TextView and the root a LinearLayout, or a cast throws.
      return new SingleTextBinding((LinearLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
