/*
 * Binds the face camera screen: inflate builds the tree from Layouts.faceCamera and passes its
 * root to bind. bind collects the preview image, camera container, face mask, two text views and
 * the camera PreviewView by ID. Unlike the toolbar and button bindings there is no single-argument
 * inflate, so callers always give a parent and an attach flag.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.face.view.widget.FaceMaskView;
import res.Layouts;
import res.ViewIds;

public final class FaceCameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FaceMaskView faceMask;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Keeps references only; bind is where each view is checked to exist.
   */
  public FaceCameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivPreview,
      @NonNull LinearLayout container, @NonNull FaceMaskView faceMask, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.container = container;
    this.faceMask = faceMask;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pass a non-null parent whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(Layouts.faceCamera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceCameraBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Field ivPreview is bound to ViewIds.imageTwo, and container to ViewIds.cameraContainer,
      // not to IDs matching their names.
      id = ViewIds.imageTwo;
      // This lookup runs first, so a missing preview image is reported before any other view.
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = ViewIds.cameraContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.faceMask;
      // The face mask uses ViewIds.faceMask, the same ID that FaceCheckBinding and
      // ScrollDetailBinding look up in their own layouts.
      FaceMaskView faceMask = ViewBindings.findChildViewById(rootView, id);
      if (faceMask == null) {
        break missingId;
      }

      id = ViewIds.cameraTextOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.cameraTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.previewView;
      // The preview view is checked last, so it is named only when every earlier view was found.
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast.
      return new FaceCameraBinding((ConstraintLayout) rootView, ivPreview, container, faceMask,
          textOne, textTwo, viewFinder);
    }
    // Reached after a break, with id set to the first ID not found; the thrown message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
