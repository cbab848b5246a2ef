/*
 * Holds references to a FrameLayout-rooted grid of three photos, two text views and three round
 * buttons. inflate builds the layout and delegates to bind, which searches for each of the eight
 * children by ID and builds the holder only when all eight exist. No one-argument inflate is
 * declared here, so callers always pass a parent, possibly null, and an attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cf.LayoutIds;
import cf.ViewIds;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class PhotoGridBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView photoOne;

  @NonNull
  public final ImageView photoTwo;

  @NonNull
  public final ImageView photoThree;

  @NonNull
  public final RoundButton actionButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final RoundButton firstButton;

  @NonNull
  public final RoundButton secondButton;

  @NonNull
  public final TextView caption;

  public PhotoGridBinding(@NonNull FrameLayout rootView, @NonNull ImageView photoOne,
      @NonNull ImageView photoTwo, @NonNull ImageView photoThree,
      @NonNull RoundButton actionButton, @NonNull TextView label, @NonNull RoundButton firstButton,
      @NonNull RoundButton secondButton, @NonNull TextView caption) {
    this.rootView = rootView;
    this.photoOne = photoOne;
    this.photoTwo = photoTwo;
    this.photoThree = photoThree;
    this.actionButton = actionButton;
    this.label = label;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.caption = caption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params during inflation; attachment happens in
    // the next step, so the returned root is the inflated FrameLayout and not the parent.
    View root = inflater.inflate(LayoutIds.photoGrid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoGridBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for failures: each null check breaks out with id set to
    // the ID just tried, and the code after the block builds the error text. Order decides the
    // message: if both thirdImage and caption are absent, the exception names thirdImage because
    // it is checked first.
    missingId: {
      id = ViewIds.firstImage;
      ImageView photoOne = ViewBindings.findChildViewById(rootView, id);
      if (photoOne == null) {
        break missingId;
      }

      id = ViewIds.secondImage;
      ImageView photoTwo = ViewBindings.findChildViewById(rootView, id);
      if (photoTwo == null) {
        break missingId;
      }

      id = ViewIds.thirdImage;
      ImageView photoThree = ViewBindings.findChildViewById(rootView, id);
      if (photoThree == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.photoLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.firstButton;
      RoundButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      RoundButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException even after every
      // child was found.
      return new PhotoGridBinding((FrameLayout) rootView, photoOne, photoTwo, photoThree,
          actionButton, label, firstButton, secondButton, caption);
    }
    // getResourceName throws Resources.NotFoundException when the ID is not in the app's
    // resources, and that exception replaces the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
