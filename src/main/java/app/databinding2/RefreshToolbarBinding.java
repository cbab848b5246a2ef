/*
 * Binds a ConstraintLayout-rooted layout to a nested RoundButtonItemBinding, a RecyclerView, a
 * SmartRefreshLayout and a CustomToolBar. The no-parent inflate delegates to the three-argument
 * form, which builds the tree from LayoutRes.h and calls bind. bind resolves the four children in
 * order and stops with a NullPointerException on the first missing one. It binds the first child
 * as a RoundButtonItemBinding, which repeats the same checks for that item's own views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Built from the view under ResourceIds.f1 inside this layout's tree;
   * RoundButtonItemBinding.bind casts that view to ConstraintLayout.
   */
  @NonNull
  public final RoundButtonItemBinding itemBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CustomToolBar toolbar;

  public RefreshToolbarBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RoundButtonItemBinding itemBinding, @NonNull final RecyclerView recyclerView,
      @NonNull final SmartRefreshLayout refreshLayout, @NonNull final CustomToolBar toolbar) {
    this.rootView = rootView;
    this.itemBinding = itemBinding;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshToolbarBinding inflate(@NonNull final LayoutInflater inflater) {
    // Passes null and false, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshToolbarBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated against parent only for its layout params; if attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(LayoutRes.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshToolbarBinding bind(@NonNull final View rootView) {
    String missingId;
    int id;
    id = ResourceIds.f1;
    final RoundButtonItemBinding itemBinding;
    View itemBindingView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (itemBindingView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    else {
      // Any missing child inside the nested item throws from RoundButtonItemBinding.bind, before
      // the list, refresh layout and toolbar here are looked up.
      itemBinding = RoundButtonItemBinding.bind(itemBindingView);
    }
    id = ResourceIds.a2;
    RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.G2;
    SmartRefreshLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.N2;
    CustomToolBar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when all four lookups have passed; the root cast requires a ConstraintLayout
    // top view.
    return new RefreshToolbarBinding((ConstraintLayout) rootView, itemBinding, recyclerView, refreshLayout, toolbar);
  }
}
