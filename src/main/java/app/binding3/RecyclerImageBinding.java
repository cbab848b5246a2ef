/*
 * Binds a linear-layout root holding a recycler list and an image view. Both inflate overloads
 * inflate the layout, attach it only on request and hand the root to bind, which requires both
 * children.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

public final class RecyclerImageBinding implements ViewBinding {
  public final RecyclerView recycler;

  public final ImageView image;

  public final LinearLayout root;

  public RecyclerImageBinding(LinearLayout root, RecyclerView recycler, ImageView image) {
    this.root = root;
    this.recycler = recycler;
    this.image = image;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent there are no parent-derived layout params and no attaching.
   */
  public static RecyclerImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(res.LayoutIds.recyclerImage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerImageBinding bind(View view) {
    int id;
      // The recycler is checked first, so when both children are missing the message names
      // imageRecycler; id changes to recyclerImage only after the recycler is found.
      id = res.IdRes.imageRecycler;
      RecyclerView recycler = ViewBindings.findChildViewById(view, id);
      if (recycler != null) {
        id = res.IdRes.recyclerImage;
        ImageView image = ViewBindings.findChildViewById(view, id);
        if (image != null) {
          // The cast to LinearLayout runs only after both lookups succeed.
          return new RecyclerImageBinding((LinearLayout) view, recycler, image);
        }
      }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
