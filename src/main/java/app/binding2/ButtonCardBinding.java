/*
 * Holds typed references to the views of the button-card layout, so callers don't have to look
 * each one up. inflate creates the layout from LayoutIds.buttonCard and hands the new root to
 * bind. bind finds six required children by ID, stops at the first one that is absent and throws
 * an exception naming it. Otherwise it casts the root to FrameLayout and builds the binding. Every
 * field is final and set once in the constructor, so a binding describes one inflated view tree
 * for its whole life.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.gcssloop.widget.RCImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ButtonCardBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ConstraintLayout container;

  public final ImageView imageView;

  public final RCImageView coverImage;

  public final RoundButton actionButton;

  public final TextView countText;

  public final JiujiMediumBoldTextView title;

  /**
   * Only assigns and checks nothing, so nulls passed here end up in the fields; bind is the path
   * that ensures every child exists.
   */
  public ButtonCardBinding(FrameLayout rootView, ConstraintLayout container, ImageView imageView,
      RCImageView coverImage, RoundButton actionButton, TextView countText,
      JiujiMediumBoldTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.coverImage = coverImage;
    this.actionButton = actionButton;
    this.countText = countText;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout params are not resolved
   * against any container.
   */
  public static ButtonCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach; the parent only supplies layout params. Attaching
    // is done by hand below, so bind receives the layout's own root rather than the parent. If
    // attachToParent is true and parent is null, addView is called on null and throws.
    View root = inflater.inflate(LayoutIds.buttonCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ButtonCardBinding bind(View rootView) {
    int id;
    // Each failed lookup records its ID and jumps past the return to the error code. Lookups run
    // in field order, so if both cardImage and actionButton are absent, only cardImage is
    // reported.
    missingId: {
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, ViewIds.contentLayout);
      if (container == null) {
        id = ViewIds.contentLayout;
        break missingId;
      }

      ImageView imageView = ViewBindings.findChildViewById(rootView, ViewIds.cardImage);
      if (imageView == null) {
        id = ViewIds.cardImage;
        break missingId;
      }

      RCImageView coverImage = ViewBindings.findChildViewById(rootView, ViewIds.coverImage);
      if (coverImage == null) {
        id = ViewIds.coverImage;
        break missingId;
      }

      RoundButton actionButton = ViewBindings.findChildViewById(rootView, ViewIds.actionButton);
      if (actionButton == null) {
        id = ViewIds.actionButton;
        break missingId;
      }

      TextView countText = ViewBindings.findChildViewById(rootView, ViewIds.cardCountText);
      if (countText == null) {
        id = ViewIds.cardCountText;
        break missingId;
      }

      JiujiMediumBoldTextView title = ViewBindings.findChildViewById(rootView, ViewIds.cardTitle);
      if (title == null) {
        id = ViewIds.cardTitle;
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ButtonCardBinding((FrameLayout) rootView, container, imageView, coverImage, actionButton, countText, title);
    }
    // getResourceName turns the int ID into a readable package:type/entry string. The local
    // variable may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
