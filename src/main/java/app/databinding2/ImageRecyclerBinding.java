/*
 * Binds a ConstraintLayout-rooted layout to its ImageView, its RecyclerView and a nested
 * LayoutToolBarNewBinding. inflate builds the tree from LayoutRes.A and hands it to bind. bind
 * looks up three children by ID in a fixed order, throws on the first missing one, and binds the
 * third as its own sub-binding before building the wrapper.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;
import com.ch999.soldalin.menu.databinding.LayoutToolBarNewBinding;

public final class ImageRecyclerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutToolBarNewBinding includedBinding;

  public ImageRecyclerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imageView, @NonNull final RecyclerView recyclerView,
      @NonNull final LayoutToolBarNewBinding includedBinding) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRecyclerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated against parent only for its layout params; when attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(LayoutRes.A, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRecyclerBinding bind(@NonNull final View rootView) {
    String missingId;
    int id;
    id = ResourceIds.S0;
    ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    // The first absent child stops bind with a NullPointerException naming the missing resource,
    // so a half-filled binding is never returned.
    if (imageView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.r2;
    RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The view found under this ID is handed whole to LayoutToolBarNewBinding.bind rather than
    // kept as a plain view.
    id = ResourceIds.P2;
    View includedBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (includedBinding == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LayoutToolBarNewBinding binding_includedBinding = LayoutToolBarNewBinding.bind(includedBinding);
    // The root cast requires the layout's top view to be a ConstraintLayout; any other type throws
    // ClassCastException here, after all lookups have succeeded.
    return new ImageRecyclerBinding((ConstraintLayout) rootView, imageView, recyclerView, binding_includedBinding);
  }
}
