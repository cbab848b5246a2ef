/*
 * Binds the expand_list layout: a LinearLayout root holding a MaxHeightRecyclerView (rv_list) and
 * a divider view (list_divider). The one-argument inflate delegates to the three-argument form
 * with no parent, which inflates the tree and then calls bind. bind looks up both children in
 * order and stops at the first one it cannot find.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldalin.library.home.view.widget.MaxHeightRecyclerView;

import res.IdRes;
import res.LayoutIds;

public final class ExpandListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final MaxHeightRecyclerView maxHeightList;

  /**
   * The parameter order is root, list, divider, which differs from the field declaration order.
   * Callers must follow the constructor order.
   */
  public ExpandListBinding(@NonNull LinearLayout rootView, @NonNull MaxHeightRecyclerView maxHeightList,
      @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.maxHeightList = maxHeightList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from. Because
    // attachToParent is false, addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.expand_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandListBinding bind(@NonNull View rootView) {
    int id;
    // The list is checked before the divider. If both are absent, the exception names rv_list
    // only, because the first break ends the block.
    missingId: {
      id = IdRes.rv_list;
      MaxHeightRecyclerView maxHeightList = ViewBindings.findChildViewById(rootView, id);
      if (maxHeightList == null) {
        break missingId;
      }
      id = IdRes.list_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      return new ExpandListBinding((LinearLayout) rootView, maxHeightList, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
