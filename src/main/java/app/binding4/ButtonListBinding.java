/*
 * Holds typed references to the seven child views of one inflated layout whose root is a
 * ConstraintLayout. Either inflate variant creates the layout and hands its root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only if all are present;
 * otherwise it throws, naming the first missing id. The fields are set once in the constructor and
 * never change, so a binding keeps pointing at the view tree it was bound to.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ButtonListBinding implements ViewBinding {
  /**
   * The layout's root view; getRoot returns this same instance.
   */
  public final ConstraintLayout root;

  public final Button actionButton;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final RecyclerView recyclerView;

  public final JiujiMediumBoldTextView titleText;

  public final JiujiMediumBoldTextView subtitleText;

  public final View divider;

  public ButtonListBinding(ConstraintLayout root, Button actionButton, ImageView firstImage,
      ImageView secondImage, RecyclerView recyclerView, JiujiMediumBoldTextView titleText,
      JiujiMediumBoldTextView subtitleText, View divider) {
    this.root = root;
    this.actionButton = actionButton;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the layout's ConstraintLayout root, because the final cast throws
   * ClassCastException for any other view type.
   */
  public static ButtonListBinding bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id. For
    // example, if actionButton is found but listFirstImage is not, the message names the
    // listFirstImage resource and the later lookups are never tried.
    missingId: {
      id = ViewIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.listFirstImage;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ViewIds.listSecondImage;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ViewIds.listRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.listTitleText;
      JiujiMediumBoldTextView titleText = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.listSubtitleText;
      JiujiMediumBoldTextView subtitleText = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ButtonListBinding((ConstraintLayout) rootView, actionButton, firstImage,
          secondImage, recyclerView, titleText, subtitleText, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root's layout parameters come from no container and nothing is
   * attached.
   */
  public static ButtonListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ButtonListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // the view bind needs; attaching, when asked for, is done separately below, and then parent
    // must be non-null.
    View root = inflater.inflate(LayoutIds.buttonList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
