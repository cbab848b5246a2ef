/*
 * Gives typed access to a linear-layout form root and six children: an edit field, its container
 * and four text views. inflate builds the tree from IncludeLayoutIds.editTextFormLayout and passes
 * it to bind. bind fetches each child by its ViewIds entry in field order and throws a
 * NullPointerException naming the first id it cannot find. The root cast in bind requires the
 * layout's top view to be a LinearLayout.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.IncludeLayoutIds;
import app.ViewIds;

public final class EditTextFormLayoutBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final EditText editText;

  public final LinearLayout container;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  /**
   * Holds the view whose id is ViewIds.captionText; the captionText field above holds the
   * ViewIds.inputHint view.
   */
  public final TextView footerText;

  public EditTextFormLayoutBinding(LinearLayout root, EditText editText,
      LinearLayout container, TextView titleText, TextView subtitleText,
      TextView captionText, TextView footerText) {
    this.root = root;
    this.editText = editText;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static EditTextFormLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditTextFormLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the add happens on the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(IncludeLayoutIds.editTextFormLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextFormLayoutBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving id set to that view's id for
    // the message after the block.
    missingId: {
      id = ViewIds.inputEdit;
      EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.inputContainer;
      LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.inputHint;
      TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.captionText;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException, even after all
      // children were found.
      return new EditTextFormLayoutBinding((LinearLayout) rootView, editText, container, titleText,
          subtitleText, captionText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
