/*
 * Gives typed access to a refresh layout that wraps a RecyclerView. inflate builds the tree from
 * IncludeLayoutIds.refreshList and passes it to bind. bind requires the list under
 * ViewIds.refreshList and throws a NullPointerException naming that id if it is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.IncludeLayoutIds;
import app.ViewIds;

public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
  public final SmartRefreshLayout root;

  public final RecyclerView recyclerView;

  /**
   * Same object as root; bind passes the root view for both.
   */
  public final SmartRefreshLayout refreshLayout;

  public RefreshListBinding(SmartRefreshLayout root, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  public SmartRefreshLayout getRoot() {
    return root;
  }

  public static RefreshListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(IncludeLayoutIds.refreshList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.refreshList;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot be missing. Only a root of
      // another class fails, with a ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new RefreshListBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
