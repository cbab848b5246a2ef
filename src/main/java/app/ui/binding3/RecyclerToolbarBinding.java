/*
 * Gives typed access to a linear-layout screen with a header image, two RecyclerViews, a container
 * and a toolbar. inflate builds the tree from IncludeLayoutIds.recyclerToolbar and passes it to
 * bind, which looks up the five children by their ViewIds entries in field order. All five are
 * needed; the first missing one ends the search and is reported by name in a NullPointerException.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;

import app.IncludeLayoutIds;
import app.ViewIds;

public final class RecyclerToolbarBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final ImageView imageView;

  /**
   * Holds the ViewIds.recyclerView list; the second list below comes from ViewIds.listView, so the
   * two are told apart only by id.
   */
  public final RecyclerView recyclerView;

  public final LinearLayout container;

  public final RecyclerView listView;

  public final CustomToolBar toolBar;

  public RecyclerToolbarBinding(LinearLayout root, ImageView imageView,
      RecyclerView recyclerView, LinearLayout container,
      RecyclerView listView, CustomToolBar toolBar) {
    this.root = root;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.container = container;
    this.listView = listView;
    this.toolBar = toolBar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static RecyclerToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the root detached; the parent, if any, only supplies layout params.
    View root = inflater.inflate(IncludeLayoutIds.recyclerToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerToolbarBinding bind(View rootView) {
    int id;
    // A failed lookup breaks to the throw, with id left at that child's id.
    missingId: {
      id = ViewIds.headerImage;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      // The cast also requires the found view to be a RecyclerView; otherwise it throws
      // ClassCastException.
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.container;
      LinearLayout container = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.listView;
      RecyclerView listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.toolBar;
      CustomToolBar toolBar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout at the top of the layout.
      return new RecyclerToolbarBinding((LinearLayout) rootView, imageView, recyclerView,
          container, listView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
