/*
 * Binds a LinearLayout-rooted layout with a header, three RecyclerViews and a SearchView into
 * typed fields. inflate produces the view tree and bind checks the five children in order. It
 * constructs the binding only when every child is present and otherwise throws with the first
 * missing view's resource name. The fields never change after construction.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.searchview.SearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class SearchListBinding4 implements ViewBinding {
  public final LinearLayout root;

  public final LinearLayout headerLayout;

  public final RecyclerView listView;

  public final RecyclerView gridView;

  public final RecyclerView chipList;

  public final SearchView searchView;

  public SearchListBinding4(LinearLayout root, LinearLayout headerLayout, RecyclerView listView,
      RecyclerView gridView, RecyclerView chipList, SearchView searchView) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.listView = listView;
    this.gridView = gridView;
    this.chipList = chipList;
    this.searchView = searchView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * rootView must be the LinearLayout root; the cast that builds the binding fails for any other
   * type.
   */
  public static SearchListBinding4 bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left on the first null, with id still set to that view. A missing
    // gridView is reported by name, and chipList and searchView are never looked up.
    missingId: {
      id = ViewIds.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.listView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.gridView;
      RecyclerView gridView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = ViewIds.chipList;
      RecyclerView chipList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chipList == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new SearchListBinding4((LinearLayout) rootView, headerLayout, listView, gridView,
          chipList, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchListBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the return value is the layout root; attachment happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.searchList4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
