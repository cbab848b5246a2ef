/*
 * Inflates or wraps a search list screen: a LinearLayout root with two RecyclerViews, a SearchView
 * and a CustomToolBar. inflate builds the tree from LayoutIds.groupSelectMember and hands it to
 * bind. bind finds the four children in the order list, secondList, searchView, toolBar. The first
 * lookup that returns null ends the search, and its ID is named in the NullPointerException thrown
 * afterwards.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.searchview.SearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class SearchListBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under ViewIds.list, the same ID BubbleListBinding and SearchPageBinding use. Each
   * binding searches only within the root it is given.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Looked up by ViewIds.secondList; SearchPageBinding binds the same ID to its field named
   * recyclerView.
   */
  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final CustomToolBar toolBar;

  public SearchListBinding2(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull RecyclerView secondList, @NonNull SearchView searchView,
      @NonNull CustomToolBar toolBar) {
    this.rootView = rootView;
    this.list = list;
    this.secondList = secondList;
    this.searchView = searchView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated is LayoutIds.groupSelectMember, and bind expects it to contain all four
    // IDs it looks up. It is inflated unattached so the parent only supplies layout parameters.
    View root = inflater.inflate(LayoutIds.groupSelectMember, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View rootView) {
    int id;
    // Breaking out keeps id at the failing lookup. With a present list and second list but a
    // missing search view, the message names ViewIds.searchView and the tool bar is never
    // searched.
    missingId: {
      id = ViewIds.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.secondList;
      RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.toolBar;
      CustomToolBar toolBar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new SearchListBinding2((LinearLayout) rootView, list, secondList, searchView,
          toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
