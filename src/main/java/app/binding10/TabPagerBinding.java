/*
 * Binds the library_tab_pager layout: a ConstraintLayout root with an included search header, a
 * bottom bar, a TabLayout and a ViewPager2. bind wraps the search header with
 * SearchHeaderBinding.bind and then resolves the other three ids in order. The first absent id
 * ends binding with a NullPointerException that names it. Nothing here connects the tabs to the
 * pager.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import res.IdRes;
import res.LayoutIds;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SearchHeaderBinding tabBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The search header binding is the second parameter but is stored in tabBar, which is declared
   * after tabLayout. Follow the constructor order, not the field order.
   */
  public TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull SearchHeaderBinding tabBar,
      @NonNull LinearLayout bottomBar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabBar = tabBar;
    this.bottomBar = bottomBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout id comes from an R class, while the child ids come from IdRes. The inflated tree
    // must contain all four ids for bind to succeed.
    View root = inflater.inflate(com.ch999.soldalin.R.layout.library_tab_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.search_header;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      SearchHeaderBinding tabBarBinding = SearchHeaderBinding.bind(tabBar);

      // Example: with search_header and bottom_bar present but tab_layout absent, the break leaves
      // id at tab_layout. The message names tab_layout even though the header binding was already
      // built.
      id = IdRes.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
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
      // Throws ClassCastException if the root is not a ConstraintLayout, and only after all
      // lookups succeed.
      return new TabPagerBinding((ConstraintLayout) rootView, tabBarBinding, bottomBar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
