/*
 * Gives typed access to a form layout with an edit field, a scroll view, three text views and two
 * dividers. inflate builds the tree from IncludeLayoutIds.editTextForm and passes it to bind. bind
 * fetches the seven children by their ViewIds entries in field order and returns a binding only
 * when all of them are present. The first absent child stops the search and is named in a
 * NullPointerException, so a layout that drops or renames one of these ids fails at bind time.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.IncludeLayoutIds;
import app.ViewIds;

public final class EditTextFormBinding implements androidx.viewbinding.ViewBinding {
  public final ViewGroup root;

  public final EditText editText;

  public final NestedScrollView scrollView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView captionText;

  public final View firstDivider;

  public final View secondDivider;

  public EditTextFormBinding(ViewGroup root, EditText editText,
      NestedScrollView scrollView, TextView titleText,
      TextView subtitleText, TextView captionText, View firstDivider,
      View secondDivider) {
    this.root = root;
    this.editText = editText;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  public ViewGroup getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and is not attached.
   */
  public static EditTextFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditTextFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added on the next
    // step, which needs a non-null parent.
    View root = inflater.inflate(IncludeLayoutIds.editTextForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditTextFormBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was not found.
    // The return inside the block is reached only when all seven views exist.
    missingId: {
      id = ViewIds.editText;
      // If a view is found under this id but is of another class, the cast throws
      // ClassCastException rather than the missing-view error.
      EditText editText = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = ViewIds.captionText;
      TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.firstDivider;
      View firstDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = ViewIds.secondDivider;
      View secondDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The root is a ViewGroup: edit_text_form is shared with app.binding4.EditTextFormBinding, whose root is a LinearLayout.
      return new EditTextFormBinding((ViewGroup) rootView, editText, scrollView, titleText,
          subtitleText, captionText, firstDivider, secondDivider);
    }
    // getResourceName gives the full package:type/name string, so the message names the layout id
    // that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
