/*
 * Binds a LinearLayoutCompat screen holding a RecyclerView, a SearchView and a SmartRefreshLayout.
 * It can be inflated detached, inflated against a parent, or bound from an existing root. All
 * three paths end in bind, which throws naming the first missing child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.searchview.SearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class ListSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ListSearchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not applied, and the view is returned
   * unattached.
   */
  @NonNull
  public static ListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent. The view is added before bind runs, so if a
    // child is missing, the exception is thrown while the root is already inside parent.
    View root = inflater.inflate(LayoutIds.listSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.recyclerView;
      // Lookups run in the order recycler, search, refresh; if the recycler view is missing, the
      // other two are never checked.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat; a plain LinearLayout root fails this cast.
      return new ListSearchBinding((LinearLayoutCompat) rootView, recyclerView, searchView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
