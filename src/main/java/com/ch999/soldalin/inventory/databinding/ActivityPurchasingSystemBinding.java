/*
 * Binds the purchasing system layout with view binding and no data expressions. bind looks up four
 * required views by ID and throws if any is missing. The inflate overloads inflate the layout and
 * hand the root to bind.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.inventory.R;
import com.js.custom.widget.DeleteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The root view is kept privately and exposed through getRoot.
 */
public final class ActivityPurchasingSystemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar customToolbar;

  @NonNull
  public final DeleteEditText etPurchasingSystemSearch;

  @NonNull
  public final RecyclerView rvPurchasingSystemRecycle;

  @NonNull
  public final SmartRefreshLayout srlPurchasingSystemRefresh;

  private ActivityPurchasingSystemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolBar customToolbar, @NonNull DeleteEditText etPurchasingSystemSearch,
      @NonNull RecyclerView rvPurchasingSystemRecycle,
      @NonNull SmartRefreshLayout srlPurchasingSystemRefresh) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.etPurchasingSystemSearch = etPurchasingSystemSearch;
    this.rvPurchasingSystemRecycle = rvPurchasingSystemRecycle;
    this.srlPurchasingSystemRefresh = srlPurchasingSystemRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchasingSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchasingSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterward, so a null parent with attachToParent
    // true throws on parent.addView.
    View root = inflater.inflate(R.layout.activity_purchasing_system, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a missing ID throws after the view is already in
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchasingSystemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    // Each failed lookup breaks out with id still holding the ID that was not found, so the error
    // names the first missing view in lookup order.
    missingId: {
      id = R.id.custom_toolbar;
      CustomToolBar customToolbar = rootView.findViewById(id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.et_purchasing_system_search;
      DeleteEditText etPurchasingSystemSearch = rootView.findViewById(id);
      if (etPurchasingSystemSearch == null) {
        break missingId;
      }

      id = R.id.rv_purchasing_system_recycle;
      RecyclerView rvPurchasingSystemRecycle = rootView.findViewById(id);
      if (rvPurchasingSystemRecycle == null) {
        break missingId;
      }

      id = R.id.srl_purchasing_system_refresh;
      SmartRefreshLayout srlPurchasingSystemRefresh = rootView.findViewById(id);
      if (srlPurchasingSystemRefresh == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityPurchasingSystemBinding((LinearLayout) rootView, customToolbar,
          etPurchasingSystemSearch, rvPurchasingSystemRecycle, srlPurchasingSystemRefresh);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
