/*
 * Gives typed access to the views of the inventory verification screen under a LinearLayout root:
 * a CustomToolBar, a TabLayout, a ViewPager, a confirm LinearLayout and five text views for the
 * log, count, confirm action and two bottom buttons. Construction always runs inflate, then bind,
 * then the private constructor. bind is the only place lookups happen, and it checks nine ids in a
 * fixed order. Every field is final and non-null once construction succeeds, so callers can use
 * the views directly without null checks.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.inventory.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityInventoryVerificationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as its concrete LinearLayout
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar customToolbar;

  @NonNull
  public final TextView inventoryVerificationLog;

  /**
   * Held as a LinearLayout, separate from the tvInventoryVerificationConfirm text view, which bind
   * finds by its own id.
   */
  @NonNull
  public final LinearLayout llInventoryVerificationConfirm;

  @NonNull
  public final TabLayout tbInventoryVerificationTab;

  @NonNull
  public final TextView tvBottomConfirmLeft;

  @NonNull
  public final TextView tvBottomConfirmRight;

  @NonNull
  public final TextView tvInventoryVerificationConfirm;

  @NonNull
  public final TextView tvInventoryVerificationCount;

  @NonNull
  public final ViewPager vpInventoryVerificationViewpager;

  private ActivityInventoryVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolBar customToolbar, @NonNull TextView inventoryVerificationLog,
      @NonNull LinearLayout llInventoryVerificationConfirm,
      @NonNull TabLayout tbInventoryVerificationTab, @NonNull TextView tvBottomConfirmLeft,
      @NonNull TextView tvBottomConfirmRight, @NonNull TextView tvInventoryVerificationConfirm,
      @NonNull TextView tvInventoryVerificationCount,
      @NonNull ViewPager vpInventoryVerificationViewpager) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.inventoryVerificationLog = inventoryVerificationLog;
    this.llInventoryVerificationConfirm = llInventoryVerificationConfirm;
    this.tbInventoryVerificationTab = tbInventoryVerificationTab;
    this.tvBottomConfirmLeft = tvBottomConfirmLeft;
    this.tvBottomConfirmRight = tvBottomConfirmRight;
    this.tvInventoryVerificationConfirm = tvInventoryVerificationConfirm;
    this.tvInventoryVerificationCount = tvInventoryVerificationCount;
    this.vpInventoryVerificationViewpager = vpInventoryVerificationViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInventoryVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false builds the tree without a parent or parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInventoryVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so inflate returns the layout's own LinearLayout. Attaching
    // happens afterwards through addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_inventory_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInventoryVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, from custom_toolbar first to
    // vp_inventory_verification_viewpager last. A tree missing both the tab layout and the view
    // pager reports only tb_inventory_verification_tab, because the break happens at the first
    // null.
    missingId: {
      id = R.id.custom_toolbar;
      CustomToolBar customToolbar = (CustomToolBar) rootView.findViewById(id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.inventory_verification_log;
      TextView inventoryVerificationLog = (TextView) rootView.findViewById(id);
      if (inventoryVerificationLog == null) {
        break missingId;
      }

      id = R.id.ll_inventory_verification_confirm;
      LinearLayout llInventoryVerificationConfirm = (LinearLayout) rootView.findViewById(id);
      if (llInventoryVerificationConfirm == null) {
        break missingId;
      }

      id = R.id.tb_inventory_verification_tab;
      // TabLayout comes from the Material components library. A view with this id of any other
      // type makes the cast throw ClassCastException.
      TabLayout tbInventoryVerificationTab = (TabLayout) rootView.findViewById(id);
      if (tbInventoryVerificationTab == null) {
        break missingId;
      }

      id = R.id.tv_bottom_confirm_left;
      TextView tvBottomConfirmLeft = (TextView) rootView.findViewById(id);
      if (tvBottomConfirmLeft == null) {
        break missingId;
      }

      id = R.id.tv_bottom_confirm_right;
      TextView tvBottomConfirmRight = (TextView) rootView.findViewById(id);
      if (tvBottomConfirmRight == null) {
        break missingId;
      }

      id = R.id.tv_inventory_verification_confirm;
      TextView tvInventoryVerificationConfirm = (TextView) rootView.findViewById(id);
      if (tvInventoryVerificationConfirm == null) {
        break missingId;
      }

      id = R.id.tv_inventory_verification_count;
      TextView tvInventoryVerificationCount = (TextView) rootView.findViewById(id);
      if (tvInventoryVerificationCount == null) {
        break missingId;
      }

      id = R.id.vp_inventory_verification_viewpager;
      ViewPager vpInventoryVerificationViewpager = (ViewPager) rootView.findViewById(id);
      if (vpInventoryVerificationViewpager == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every argument is non-null. The root cast
      // to LinearLayout is the one remaining check.
      return new ActivityInventoryVerificationBinding((LinearLayout) rootView, customToolbar,
          inventoryVerificationLog, llInventoryVerificationConfirm, tbInventoryVerificationTab,
          tvBottomConfirmLeft, tvBottomConfirmRight, tvInventoryVerificationConfirm,
          tvInventoryVerificationCount, vpInventoryVerificationViewpager);
    }
    // Builds a readable message from the failing id. For example, when the count text view is
    // absent, the message carries the full resource name of tv_inventory_verification_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
