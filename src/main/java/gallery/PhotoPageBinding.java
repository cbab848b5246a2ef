/*
 * Holds typed references to a photo page's views: a PhotoView, a SubsamplingScaleImageView and a
 * container FrameLayout inside a FrameLayout root. inflate builds the layout from
 * LayoutIds.photoPage and calls bind, which looks up the three children by their
 * RegisterBaseBinding ids and throws naming the first one missing.
 */
package gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

import preview.LayoutIds;
import preview.RegisterBaseBinding;

public final class PhotoPageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final SubsamplingScaleImageView subsampleView;

  @NonNull
  public final FrameLayout container;

  public PhotoPageBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView,
      @NonNull SubsamplingScaleImageView subsampleView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.subsampleView = subsampleView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false here; the view is added to the parent by hand only when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.photoPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out skips the constructor and leaves id at the failed lookup; if photoView is found
    // but subsampleView is not, id holds the subsampleView id.
    missingId: {
      id = RegisterBaseBinding.photoView;
      PhotoView photoView = (PhotoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = RegisterBaseBinding.subsampleView;
      SubsamplingScaleImageView subsampleView = (SubsamplingScaleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subsampleView == null) {
        break missingId;
      }

      id = RegisterBaseBinding.container;
      FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException here.
      return new PhotoPageBinding((FrameLayout) rootView, photoView, subsampleView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
