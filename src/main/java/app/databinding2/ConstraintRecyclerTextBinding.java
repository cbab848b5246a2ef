/*
 * Wraps an inflated ConstraintLayout with direct references to its RecyclerView and TextView, so
 * callers avoid repeated lookups. inflate builds the view tree from LayoutRes.R and passes it to
 * bind, which finds each required child by ID and stops at the first one that is absent.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

public final class ConstraintRecyclerTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root once for this field and again
   * for rootView.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  public ConstraintRecyclerTextBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout containerLayout, @NonNull final RecyclerView recyclerView,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintRecyclerTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated against parent only for its layout params, with attach off, so the
    // explicit addView below is the only place it is added; if attachToParent is true and parent
    // is null, the call fails at addView.
    View root = inflater.inflate(LayoutRes.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintRecyclerTextBinding bind(@NonNull final View rootView) {
    String missingId;
    int id;
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;
    id = ResourceIds.q2;
    RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    // Lookups run in a fixed order, and the first absent child throws a NullPointerException
    // naming its resource, so a partly filled binding is never returned.
    if (recyclerView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.c5;
    TextView textView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ConstraintRecyclerTextBinding((ConstraintLayout) rootView, containerLayout, recyclerView, textView);
  }
}
