/*
 * Binds a LinearLayout layout that holds an input EditText and a status TextView. bind resolves
 * both children by id and, if one is missing, throws a NullPointerException naming the first
 * missing id. inflate builds the layout and routes it through bind.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditTextBinding implements ViewBinding {
  public final LinearLayout root;

  public final EditText inputEdit;

  public final TextView statusView;

  public EditTextBinding(LinearLayout root, EditText inputEdit, TextView statusView) {
    this.root = root;
    this.inputEdit = inputEdit;
    this.statusView = statusView;
  }

  public static EditTextBinding bind(View viewRoot) {
    // Leaves the block with the id of the first view that cannot be found.
    int id;
    missingId: {
      // The order only affects the error: if both views are absent, the message names inputEdit
      // because it is checked first.
      id = ids.ViewIds.inputEdit;
      EditText inputEdit = (EditText) ViewBindings.findChildViewById(viewRoot, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = ids.ViewIds.statusView;
      TextView statusView = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (statusView == null) {
        break missingId;
      }

      return new EditTextBinding((LinearLayout) viewRoot, inputEdit, statusView);
    }
    String missingId = viewRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static EditTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is added by hand instead of letting inflate attach it, because an attaching inflate
    // returns the parent, and bind needs the inflated LinearLayout root.
    View root = inflater.inflate(ids.LayoutIds.editText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
