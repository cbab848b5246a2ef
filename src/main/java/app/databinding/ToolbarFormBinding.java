/*
 * Typed holder for a form layout whose ConstraintLayout root contains left and right icons, a
 * submit button, a toolbar, four labels and a background image. Both inflate overloads lead to
 * bind, which resolves the nine children by id in a fixed order. It either returns a fully
 * populated holder or throws an exception naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarFormBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivLeft;

  public final ImageView ivRight;

  public final RoundButton submitButton;

  public final CustomToolBar toolbar;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  /** The page's full-screen background image, behind the toolbar. */
  public final ImageView ivBg;

  public ToolbarFormBinding(ConstraintLayout rootView, ImageView ivLeft, ImageView ivRight,
      RoundButton submitButton, CustomToolBar toolbar, TextView labelOne, TextView labelTwo,
      TextView labelThree, TextView labelFour, ImageView ivBg) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.ivBg = ivBg;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarFormBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created without container layout params and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  public static ToolbarFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. The manual addView attaches
    // it only when asked, and that requires a non-null parent.
    View root = inflater.inflate(LayoutIds.toolbarForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarFormBinding bind(View rootView) {
    int id;
    // id tracks the current lookup. A break out of the block leaves it pointing at the missing
    // view, and no further lookups run.
    missingId: {
      id = ViewIds.toolbarFormLeftIcon;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = ViewIds.toolbarFormRightIcon;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = ViewIds.toolbarFormSubmitButton;
      RoundButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.toolbarFormToolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarFormLabelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.toolbarFormLabelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.toolbarFormLabelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ViewIds.toolbarFormLabelFour;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read straight from the R class rather than from
      // ViewIds. A missing ivBg still fails the whole bind.
      id = res.R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // All nine views were found. The root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ToolbarFormBinding((ConstraintLayout) rootView, ivLeft, ivRight, submitButton,
          toolbar, labelOne, labelTwo, labelThree, labelFour, ivBg);
    }
    // Builds the message from the id's full resource name. getResourceName itself throws if the id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
