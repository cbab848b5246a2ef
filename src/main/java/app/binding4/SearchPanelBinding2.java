/*
 * Binds a ConstraintLayout-rooted panel with a frame, two images, a filter row, a RecyclerView and
 * a SearchView to typed fields. inflate builds the tree and bind resolves the six children by id
 * in a fixed order. All six must exist, or bind throws and names the first one it could not find.
 * The binding holds references only and sets no listeners or content.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.searchview.SearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class SearchPanelBinding2 implements ViewBinding {
  public final ConstraintLayout root;

  public final FrameLayout frameLayout;

  public final ImageView avatarImage;

  public final ImageView logoImage;

  public final LinearLayout filterLayout;

  public final RecyclerView recyclerView;

  public final SearchView searchView;

  public SearchPanelBinding2(ConstraintLayout root, FrameLayout frameLayout,
      ImageView avatarImage, ImageView logoImage, LinearLayout filterLayout,
      RecyclerView recyclerView, SearchView searchView) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.avatarImage = avatarImage;
    this.logoImage = logoImage;
    this.filterLayout = filterLayout;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Precondition: rootView is this layout's ConstraintLayout root, because the return statement
   * casts it to that type.
   */
  public static SearchPanelBinding2 bind(View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup so that, on a break, it names the view that failed. If
    // frameLayout and avatarImage resolve but logoImage does not, the message reports logoImage
    // and the last three lookups are skipped.
    missingId: {
      id = ViewIds.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.avatarImage;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.logoImage;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.filterLayout;
      LinearLayout filterLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new SearchPanelBinding2((ConstraintLayout) rootView, frameLayout, avatarImage,
          logoImage, filterLayout, recyclerView, searchView);
    }
    // getResourceName gives the id as package:type/entry, which is more useful in the message than
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SearchPanelBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflated root, not parent, is returned and bound; addView then
    // attaches it on request, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.searchPanel2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
