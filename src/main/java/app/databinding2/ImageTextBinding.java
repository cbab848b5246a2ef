/*
 * Binds a ConstraintLayout-rooted layout to two ImageViews and a TextView. inflate builds the tree
 * from LayoutRes.S and passes it to bind, which checks three children by ID in order and throws on
 * the first one missing.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView textView;

  public ImageTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout containerLayout, @NonNull final ImageView firstImage,
      @NonNull final ImageView secondImage, @NonNull final TextView textView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated against parent only for its layout params; with attachToParent true, a
    // null parent fails at addView, and with false, adding the view is left to the caller.
    View root = inflater.inflate(LayoutRes.S, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull final View rootView) {
    String missingId;
    int id;
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // before any missing child is reported.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;
    id = ResourceIds.F0;
    ImageView firstImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (firstImage == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.H0;
    ImageView secondImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (secondImage == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Each lookup reuses id, so the exception message names whichever ID failed; this last child
    // is checked only after both images were found.
    id = ResourceIds.b4;
    TextView textView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ImageTextBinding((ConstraintLayout) rootView, containerLayout, firstImage, secondImage, textView);
  }
}
