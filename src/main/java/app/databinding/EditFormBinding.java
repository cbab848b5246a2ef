/*
 * Holds typed references to the edit form's views: a LinearLayout root with an input field, a
 * FrameLayout container, a confirm button, a toolbar, three labels and a drawable text view.
 * Callers either inflate the layout or bind a view they already have. Both routes end in bind,
 * which looks up each child by id in a fixed order. It builds the holder only if all eight
 * children are found. The fields are final, so the references stay fixed for the holder's life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.js.custom.widget.DrawableTextView;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText inputEdit;

  public final FrameLayout fragmentContainer;

  public final RoundButton confirmButton;

  public final CustomToolBar toolbar;

  public final TextView label1;

  public final TextView label2;

  public final DrawableTextView drawableText;

  public final TextView label3;

  public EditFormBinding(LinearLayout rootView, EditText inputEdit,
      FrameLayout fragmentContainer, RoundButton confirmButton, CustomToolBar toolbar,
      TextView label1, TextView label2, DrawableTextView drawableText, TextView label3) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.fragmentContainer = fragmentContainer;
    this.confirmButton = confirmButton;
    this.toolbar = toolbar;
    this.label1 = label1;
    this.label2 = label2;
    this.drawableText = drawableText;
    this.label3 = label3;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  public static EditFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root rather than the parent, and the
    // parent still supplies layout params. Attaching is then done by hand, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.editForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditFormBinding bind(View rootView) {
    // id is set before each lookup. After a break out of the labeled block it holds the id of the
    // first view that was not found, and the later lookups are skipped.
    int id;
    missingId: {
      id = ViewIds.editFormInput;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = ViewIds.editFormContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.editFormConfirmButton;
      RoundButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.editFormToolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.editFormLabelOne;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds.editFormLabelTwo;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds.editFormDrawableText;
      DrawableTextView drawableText = ViewBindings.findChildViewById(rootView, id);
      if (drawableText == null) {
        break missingId;
      }

      id = ViewIds.editFormLabelThree;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EditFormBinding((LinearLayout) rootView, inputEdit, fragmentContainer,
          confirmButton, toolbar, label1, label2, drawableText, label3);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
