/*
 * Binds a FrameLayout-rooted layout whose only required child is a RecyclerView. bind does a
 * single lookup and needs no labeled block: a null result throws at once with the resource name.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class RecyclerFrameBinding implements ViewBinding {
  public final FrameLayout root;

  public final RecyclerView recyclerView;

  public RecyclerFrameBinding(FrameLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static RecyclerFrameBinding bind(View rootView) {
    int id = ViewIds.recyclerView;

    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RecyclerFrameBinding((FrameLayout) rootView, recyclerView);
  }

  /**
   * Convenience form with no parent and no attachment.
   */
  public static RecyclerFrameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflated root itself reaches bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.recyclerFrame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
