/*
 * Binds a LinearLayout-rooted layout to its RecyclerView and CustomToolBar. Either inflate
 * overload ends in bind, which resolves the two children by ID and throws a NullPointerException
 * naming the first one missing.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;

/**
 * Holds the RecyclerView and toolbar of LayoutRes.g (activity_device_info), under a LinearLayout root.
 */
public final class ToolbarRecyclerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomToolBar toolbar;

  public ToolbarRecyclerBinding(@NonNull final LinearLayout rootView,
      @NonNull final RecyclerView recyclerView, @NonNull final CustomToolBar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent and attach off, the root gets no layout params from a parent and must be
    // attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(LayoutRes.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull final View rootView) {
    String missingId;
    int id;
    // Uses the same two IDs, ResourceIds.a2 and ResourceIds.N2, as RefreshToolbarBinding; each
    // lookup is confined to this root's children.
    id = ResourceIds.a2;
    RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.N2;
    CustomToolBar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Unlike the other bindings in this package, this one needs a LinearLayout root; a
    // ConstraintLayout root would throw ClassCastException here.
    return new ToolbarRecyclerBinding((LinearLayout) rootView, recyclerView, toolbar);
  }
}
