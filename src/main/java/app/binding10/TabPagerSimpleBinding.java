/*
 * Binds the tab_pager_simple layout: a ConstraintLayout root with an included search header, a
 * TabLayout and a ViewPager2, which is TabPagerBinding's structure without the bottom bar. bind
 * resolves search_header first and wraps it with SearchHeaderBinding.bind, then resolves
 * tab_layout and view_pager. It throws a NullPointerException named after the first absent id.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import res.IdRes;
import res.LayoutIds;

public final class TabPagerSimpleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SearchHeaderBinding tabBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments are the root, header binding, tabs and pager. tabBar is passed before tabLayout even
   * though it is declared after it.
   */
  public TabPagerSimpleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchHeaderBinding tabBar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabBar = tabBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This layout id comes from LayoutIds, unlike in TabPagerBinding. With no one-argument inflate
   * here, callers always pass a parent (or null) and the attach flag.
   */
  @NonNull
  public static TabPagerSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.tab_pager_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerSimpleBinding bind(@NonNull View rootView) {
    int id;
    // Example: if search_header is absent, nothing after it is looked up and the message names
    // search_header.
    missingId: {
      id = IdRes.search_header;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      SearchHeaderBinding tabBarBinding = SearchHeaderBinding.bind(tabBar);

      id = IdRes.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = IdRes.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root cast runs after all lookups, so a wrong root type is reported as
      // ClassCastException rather than as an absent view.
      return new TabPagerSimpleBinding((ConstraintLayout) rootView, tabBarBinding, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
