/*
 * Gives typed access to a constraint-layout form: a divider, an edit field and five text views.
 * The single inflate method takes a parent argument and passes the new tree to bind, which finds
 * each child by its ViewIds form entry in a fixed order. The binding is built only if all seven
 * children are present; otherwise a NullPointerException names the first missing id.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.IncludeLayoutIds;
import app.ViewIds;

public final class FormBinding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout root;

  /**
   * Typed as a plain View, so any view class under ViewIds.formDivider is accepted.
   */
  public final View divider;

  public final TextView titleText;

  public final EditText editText;

  public final TextView labelText;

  public final TextView valueText;

  public final TextView hintText;

  public final TextView footerText;

  public FormBinding(ConstraintLayout root, View divider,
      TextView titleText, EditText editText, TextView labelText,
      TextView valueText, TextView hintText, TextView footerText) {
    this.root = root;
    this.divider = divider;
    this.titleText = titleText;
    this.editText = editText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * There is no one-argument overload; callers without a parent pass null with attachToParent
   * false, because true with a null parent fails at addView.
   */
  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(IncludeLayoutIds.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormBinding bind(View rootView) {
    int id;
    // Order matters only for the error: if both the divider and the title are missing, the message
    // names the divider, because it is looked up first.
    missingId: {
      id = ViewIds.formDivider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.formTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.formEdit;
      EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.formLabel;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds.formValue;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = ViewIds.formHint;
      TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.formFooter;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast succeeds only when the top view of the layout is a ConstraintLayout.
      return new FormBinding((ConstraintLayout) rootView, divider, titleText, editText, labelText,
          valueText, hintText, footerText);
    }
    // Reached only through a break, so id always holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
