/*
 * Binding for a layout whose root is a linear layout holding one recycler view. It looks the
 * recycler view up by id once and keeps both references. inflate always inflates unattached and
 * then optionally adds the root to the parent, while bind fails fast when the recycler view is
 * absent.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.home.R;

public final class ItemHomeMenuRecycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMenuRecycle;

  private ItemHomeMenuRecycleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMenuRecycle) {
    this.rootView = rootView;
    this.rvMenuRecycle = rvMenuRecycle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMenuRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMenuRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent's layout params apply without attaching yet.
    View root = inflater.inflate(R.layout.item_home_menu_recycle, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMenuRecycleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a missing view skip to the shared error path below without a flag
    // variable.
    missingId: {
      id = R.id.rv_menu_recycle;
      RecyclerView rvMenuRecycle = rootView.findViewById(id);
      if (rvMenuRecycle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a differently typed root throws ClassCastException.
      return new ItemHomeMenuRecycleBinding((LinearLayout) rootView, rvMenuRecycle);
    }
    // The resource name of the missing id goes into the message to show which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
