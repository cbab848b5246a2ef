/*
 * Binds the library_home screen, whose root is a DrawerLayout. bind resolves two included
 * sub-layouts, header_layout and search_header, and wraps each one by calling
 * TwoButtonRecyclerBinding.bind and SearchHeaderBinding.bind. It then resolves the bottom bar,
 * navigation view, RecyclerView, refresh layout and toolbar. Any id absent among these direct
 * lookups ends binding with a NullPointerException that names it.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.IdRes;
import res.LayoutIds;

public final class LibraryHomeBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by
   * looking it up.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TwoButtonRecyclerBinding layoutDrawerLayoutFilter;

  @NonNull
  public final SearchHeaderBinding layoutSearchFilter;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final com.soldalin.library.home.view.widget.LibraryNavigationView navView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CustomToolBar toolbar;

  /**
   * Parameter names differ from field names: header fills layoutDrawerLayoutFilter, tabBar fills
   * layoutSearchFilter and bottomBar fills llMenu. drawer and rootView receive the same object
   * from bind.
   */
  public LibraryHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawer,
      @NonNull TwoButtonRecyclerBinding header, @NonNull SearchHeaderBinding tabBar,
      @NonNull LinearLayout bottomBar,
      @NonNull com.soldalin.library.home.view.widget.LibraryNavigationView navView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.drawerLayout = drawer;
    this.layoutDrawerLayoutFilter = header;
    this.layoutSearchFilter = tabBar;
    this.llMenu = bottomBar;
    this.navView = navView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.library_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a DrawerLayout fails with
      // ClassCastException even when all children are present.
      DrawerLayout drawer = (DrawerLayout) rootView;
      id = IdRes.header_layout;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The include is wrapped in its own binding as soon as it is found, so that wrapper's bind
      // runs before the lookups for search_header and the ids after it. search_header is handled
      // the same way just below.
      TwoButtonRecyclerBinding headerBinding = TwoButtonRecyclerBinding.bind(header);
      id = IdRes.search_header;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      SearchHeaderBinding tabBarBinding = SearchHeaderBinding.bind(tabBar);
      id = IdRes.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = IdRes.navigation_view;
      com.soldalin.library.home.view.widget.LibraryNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }
      id = IdRes.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Example: if every id up to recycler_view resolves but refresh_layout does not, id equals
      // refresh_layout at the break. The header and search bindings created earlier are then
      // discarded.
      id = IdRes.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = IdRes.toolbar;
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new LibraryHomeBinding((DrawerLayout) rootView, drawer, headerBinding, tabBarBinding,
          bottomBar, navView, recyclerView, refreshLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
