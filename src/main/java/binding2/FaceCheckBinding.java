/*
 * Binds the face check screen: inflate builds the tree from Layouts.faceCheck and passes its root
 * to bind. bind finds a check box, an image, the face mask, an action button and three text views
 * by ID. The binding then exposes them, with the root, as final fields; only the three-argument
 * inflate is offered.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.soldalin.face.view.widget.FaceMaskView;
import res.Layouts;
import res.ViewIds;

public final class FaceCheckBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FaceMaskView faceMask;

  @NonNull
  public final RoundButton actionButton;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  /**
   * Stores references only; no view is checked here, so bind is the path that ensures each field
   * is present.
   */
  public FaceCheckBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ImageView imageView, @NonNull FaceMaskView faceMask,
      @NonNull RoundButton actionButton, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imageView = imageView;
    this.faceMask = faceMask;
    this.actionButton = actionButton;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is left to addView below; a null parent there throws
    // when attachToParent is true.
    View root = inflater.inflate(Layouts.faceCheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceCheckBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = ViewIds.checkBox;
      // Each lookup assigns to a typed local, so a view with the right ID but another type throws
      // ClassCastException rather than returning null.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.imageOne;
      // The imageView field reads ViewIds.imageOne, the same ID that ScrollDetailBinding stores in
      // imageOne.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.faceMask;
      FaceMaskView faceMask = ViewBindings.findChildViewById(rootView, id);
      if (faceMask == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.checkTextOne;
      // The three texts use check-specific IDs, checkTextOne to checkTextThree, unlike the camera
      // and detail layouts.
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.checkTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.checkTextThree;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; other root types fail the cast.
      return new FaceCheckBinding((ConstraintLayout) rootView, checkBox, imageView, faceMask,
          actionButton, textOne, textTwo, textThree);
    }
    // id holds the ID whose lookup failed, so the exception names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
