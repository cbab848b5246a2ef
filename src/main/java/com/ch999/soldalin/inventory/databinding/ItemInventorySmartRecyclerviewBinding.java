/*
 * Holds typed references to a layout whose root is a SmartRefreshLayout wrapping a RecyclerView.
 * inflate builds the view tree and hands it to bind, which looks up the list by id and throws an
 * exception naming the id if the list is absent.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.inventory.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ItemInventorySmartRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView smallCheckRecycleView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for a child.
   */
  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private ItemInventorySmartRecyclerviewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView smallCheckRecycleView, @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.smallCheckRecycleView = smallCheckRecycleView;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventorySmartRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventorySmartRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root only when asked; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_inventory_smart_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventorySmartRecyclerviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.small_check_recycleView;
      RecyclerView smallCheckRecycleView = rootView.findViewById(id);
      if (smallCheckRecycleView == null) {
        break missingId;
      }

      // The root must itself be a SmartRefreshLayout, or this cast throws ClassCastException.
      SmartRefreshLayout srlRefresh = (SmartRefreshLayout) rootView;

      return new ItemInventorySmartRecyclerviewBinding((SmartRefreshLayout) rootView,
          smallCheckRecycleView, srlRefresh);
    }
    // id still holds the lookup that failed, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
