/*
 * Binds LayoutIds.searchBar, a ConstraintLayout root with an ImageView, a SearchView and a nested
 * RefreshListBinding from the app.ui.binding3 package. inflate creates the tree and calls bind.
 * bind finds each child by ID, wraps the view under ViewIds.refreshList with
 * RefreshListBinding.bind, and throws naming the first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.lib.view.searchview.SearchView;

import app.ui.binding3.RefreshListBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchImage;

  /**
   * Holds the result of RefreshListBinding.bind, not the view found under ViewIds.refreshList.
   */
  @NonNull
  public final RefreshListBinding refreshList;

  @NonNull
  public final SearchView searchView;

  public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView searchImage,
      @NonNull RefreshListBinding refreshList, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchImage = searchImage;
    this.refreshList = refreshList;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned. A true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(LayoutIds.searchBar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.searchImage;
      ImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = ViewIds.refreshList;
      // Fetched as a plain View because it is only handed on to RefreshListBinding.bind and is
      // never stored itself.
      View bindingRoot = ViewBindings.findChildViewById(rootView, id);
      if (bindingRoot == null) {
        break missingId;
      }
      // This runs before searchView is checked, so any exception from RefreshListBinding.bind
      // comes before a missing searchView is reported.
      RefreshListBinding binding_refreshList = RefreshListBinding.bind(bindingRoot);

      id = ViewIds.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new SearchBarBinding((ConstraintLayout) rootView, searchImage, binding_refreshList,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
