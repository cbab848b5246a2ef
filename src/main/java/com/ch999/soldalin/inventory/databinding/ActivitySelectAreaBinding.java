/*
 * Gives typed access to the views of the activity_select_area layout through the ViewBinding
 * interface, without data binding. inflate always inflates detached and, when asked, adds the root
 * to parent itself. It then passes the root to bind. bind looks up each of the four required views
 * by id and either builds the binding or throws, naming the first id it did not find. The root
 * must be a LinearLayout, since getRoot returns it with that type.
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

public final class ActivitySelectAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar ctbSelectAreaToolbar;

  @NonNull
  public final DeleteEditText etSelectAreaSearch;

  @NonNull
  public final RecyclerView rlvSelectArea;

  @NonNull
  public final View vSelectAreaStatusBar;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private ActivitySelectAreaBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolBar ctbSelectAreaToolbar, @NonNull DeleteEditText etSelectAreaSearch,
      @NonNull RecyclerView rlvSelectArea, @NonNull View vSelectAreaStatusBar) {
    this.rootView = rootView;
    this.ctbSelectAreaToolbar = ctbSelectAreaToolbar;
    this.etSelectAreaSearch = etSelectAreaSearch;
    this.rlvSelectArea = rlvSelectArea;
    this.vSelectAreaStatusBar = vSelectAreaStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards keeps root as the
    // inflated view rather than parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_select_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAreaBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before calling findViewById, so after a break, id holds the view that
    // was missing. The lookups stop at the first missing view, so only that one is reported.
    missingId: {
      id = R.id.ctb_select_area_toolbar;
      CustomToolBar ctbSelectAreaToolbar = rootView.findViewById(id);
      if (ctbSelectAreaToolbar == null) {
        break missingId;
      }

      id = R.id.et_select_area_search;
      DeleteEditText etSelectAreaSearch = rootView.findViewById(id);
      if (etSelectAreaSearch == null) {
        break missingId;
      }

      id = R.id.rlv_select_area;
      RecyclerView rlvSelectArea = rootView.findViewById(id);
      if (rlvSelectArea == null) {
        break missingId;
      }

      id = R.id.v_select_area_status_bar;
      View vSelectAreaStatusBar = rootView.findViewById(id);
      if (vSelectAreaStatusBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivitySelectAreaBinding((LinearLayout) rootView, ctbSelectAreaToolbar,
          etSelectAreaSearch, rlvSelectArea, vSelectAreaStatusBar);
    }
    // getResourceName turns the numeric id into its full resource name, which goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
