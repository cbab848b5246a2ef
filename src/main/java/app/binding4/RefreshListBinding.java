/*
 * Binds a layout whose root is a SmartRefreshLayout wrapping a RecyclerView. bind looks up only
 * the RecyclerView by id and uses the root for both refreshLayout and refreshLayoutAlias, so those
 * two fields hold the same object. getRoot returns that layout.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayoutAlias;

  public RefreshListBinding(SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayoutAlias) {
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.refreshLayoutAlias = refreshLayoutAlias;
  }

  public static RefreshListBinding bind(View viewRoot) {
    // A missing RecyclerView throws before the root is cast, so a wrong root type is detected only
    // after the list has been found.
    int id = ids.ViewIds.recyclerView;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewRoot, id);
    if (recyclerView == null) {
      String missingId = viewRoot.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) viewRoot;
    return new RefreshListBinding(refreshLayout, recyclerView, refreshLayout);
  }

  public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false and adds the view by hand so that bind receives the inflated root, which bind's
    // cast requires to be a SmartRefreshLayout.
    View root = inflater.inflate(ids.LayoutIds.refreshList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return refreshLayout;
  }
}
