/*
 * Typed holder for a page whose LinearLayout root holds a toolbar, left and right icons, a
 * divider, a submit button, a RelativeLayout content area and a title text. Both inflate overloads
 * end in bind. bind resolves the seven children by id in order and builds the holder only when all
 * of them are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;

import res.LayoutIds;
import res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarPageBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final CustomToolBar toolbar;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final View divider;

  public final RoundButton submitButton;

  public final RelativeLayout contentLayout;

  public final TextView titleText;

  public ToolbarPageBinding(LinearLayout rootView, CustomToolBar toolbar, ImageView leftIcon,
      ImageView rightIcon, View divider, RoundButton submitButton,
      RelativeLayout contentLayout, TextView titleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.divider = divider;
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarPageBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ToolbarPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so the returned view is the layout root. It is attached by
    // hand only when requested, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.toolbarPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarPageBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup. A null result breaks out of the block with id naming
    // the first missing view, and the remaining lookups are skipped.
    missingId: {
      id = ViewIds.toolbarPageToolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarPageLeftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.toolbarPageRightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = ViewIds.toolbarPageDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.toolbarPageSubmitButton;
      RoundButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.toolbarPageContentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbarPageTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a LinearLayout for the cast
      // to pass.
      return new ToolbarPageBinding((LinearLayout) rootView, toolbar, leftIcon, rightIcon, divider,
          submitButton, contentLayout, titleText);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
