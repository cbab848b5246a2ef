/*
 * Binds the library_attachment_list layout: a RelativeLayout root whose single required child is
 * the RecyclerView with id item_list. inflate creates the tree without attaching it, adds it to
 * parent if asked, and then calls bind. bind fails with a NullPointerException naming item_list
 * when the list is absent.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutIds;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  public ItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull androidx.recyclerview.widget.RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind looks up IdRes.item_list in the tree inflated from this R layout id, so that layout has
    // to contain a RecyclerView with that id.
    View root = inflater.inflate(com.ch999.soldalin.R.layout.library_attachment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.item_list;
      androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemListBinding((RelativeLayout) rootView, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
