/*
 * Binds a list screen: a LinearLayout root holding a frame, an included header, a RecyclerView, a
 * SmartRefreshLayout and a toolbar. bind finds each child by ID in field order. It wraps the
 * included header in its own LottieOnlyBinding, so headerBar is a nested binding rather than a
 * view. The first missing ID stops bind with a NullPointerException naming it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.binding3.LottieOnlyBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class RefreshListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout frame;

  /**
   * A nested binding for the included layout; its root is the view found under
   * ViewIds.includedHeader.
   */
  public final LottieOnlyBinding headerBar;

  public final RecyclerView list;

  public final SmartRefreshLayout refreshLayout;

  public final CustomToolBar toolbar;

  public RefreshListBinding(LinearLayout rootView, FrameLayout frame, LottieOnlyBinding headerBar,
      RecyclerView list, SmartRefreshLayout refreshLayout, CustomToolBar toolbar) {
    this.rootView = rootView;
    this.frame = frame;
    this.headerBar = headerBar;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand below. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.refreshList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding bind(View rootView) {
    int id;
    missingId: {
      FrameLayout frame = ViewBindings.findChildViewById(rootView, ViewIds.frameContainer);
      if (frame == null) {
        id = ViewIds.frameContainer;
        break missingId;
      }

      // Fetched as a plain View because the included layout decides its root type. It is
      // null-checked here before bindView receives it.
      View headerBar = ViewBindings.findChildViewById(rootView, ViewIds.includedHeader);
      if (headerBar == null) {
        id = ViewIds.includedHeader;
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from bindView surfaces before a
      // missing recyclerView, refreshLayout or toolbar would be reported.
      LottieOnlyBinding headerBarBinding = LottieOnlyBinding.bindView(headerBar);

      RecyclerView list = ViewBindings.findChildViewById(rootView, ViewIds.recyclerView);
      if (list == null) {
        id = ViewIds.recyclerView;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, ViewIds.refreshLayout);
      if (refreshLayout == null) {
        id = ViewIds.refreshLayout;
        break missingId;
      }

      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
      if (toolbar == null) {
        id = ViewIds.toolbar;
        break missingId;
      }

      // Casts the root to LinearLayout; a different root type throws ClassCastException.
      return new RefreshListBinding((LinearLayout) rootView, frame, headerBarBinding, list, refreshLayout, toolbar);
    }
    // For example, a layout with every child except the toolbar produces a message naming the
    // toolbar ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
