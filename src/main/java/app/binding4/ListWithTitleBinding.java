/*
 * Binds a ConstraintLayout screen made of a RecyclerView list, a title TextView and a count
 * TextView. bind checks the three children in the order list, title, count and stops at the first
 * absent one, reporting its resource name in a NullPointerException. The inflate methods inflate
 * the layout, may attach it, and call bind. The single-argument inflate has no parent and never
 * attaches.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListWithTitleBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public final TextView titleView;

  public final TextView countView;

  public ListWithTitleBinding(ConstraintLayout root, RecyclerView recyclerView, TextView titleView,
      TextView countView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.countView = countView;
  }

  public static ListWithTitleBinding bind(View viewRoot) {
    // Leaves the block with the id of the first view that cannot be found.
    int id;
    missingId: {
      id = ids.ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewRoot, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ids.ViewIds.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (titleView == null) {
        break missingId;
      }

      id = ids.ViewIds.countView;
      TextView countView = (TextView) ViewBindings.findChildViewById(viewRoot, id);
      if (countView == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a root that is not a
      // ConstraintLayout raises ClassCastException at this point.
      return new ListWithTitleBinding((ConstraintLayout) viewRoot, recyclerView, titleView,
          countView);
    }
    String missingId = viewRoot.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ListWithTitleBinding inflate(LayoutInflater inflater) {
    // With a null parent the layout's root gets no parent-derived layout parameters, and the
    // returned view is detached.
    return inflate(inflater, null, false);
  }

  public static ListWithTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, reaches bind; attachment
    // then happens through addView.
    View root = inflater.inflate(ids.LayoutIds.listWithTitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
