/*
 * Binds the search-list screen, the largest layout in this package. Its LinearLayout root holds a
 * header view, a frame, a bottom bar, an included toolbar, a RecyclerView, a SearchView, a
 * SmartRefreshLayout and six text views. inflate builds LayoutIds.searchList and passes the root
 * to bind. bind looks up thirteen children in field order, wraps the included one in a
 * LottieOnlyBinding, and throws a NullPointerException naming the first ID it cannot find. All
 * fields are final, so a binding describes one inflated tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.searchview.SearchView;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.binding3.LottieOnlyBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class SearchListBinding3 implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any class under headerView is accepted.
   */
  public final View header;

  public final FrameLayout frame;

  public final LinearLayout bottomBar;

  /**
   * This is the nested binding of the view under ViewIds.includedHeader, the same ID that
   * RefreshListBinding binds as headerBar.
   */
  public final LottieOnlyBinding toolbar;

  public final RecyclerView list;

  public final SearchView searchView;

  public final SmartRefreshLayout refreshLayout;

  public final JiujiMediumBoldTextView titleText;

  public final TextView hintText;

  public final TextView countText;

  public final TextView priceText;

  public final TextView statusText;

  public final TextView dateText;

  /**
   * Parameters follow both the field order and bind's lookup order; nothing is checked.
   */
  public SearchListBinding3(LinearLayout rootView, View header, FrameLayout frame,
      LinearLayout bottomBar, LottieOnlyBinding toolbar, RecyclerView list, SearchView searchView,
      SmartRefreshLayout refreshLayout, JiujiMediumBoldTextView titleText, TextView hintText,
      TextView countText, TextView priceText, TextView statusText, TextView dateText) {
    this.rootView = rootView;
    this.header = header;
    this.frame = frame;
    this.bottomBar = bottomBar;
    this.toolbar = toolbar;
    this.list = list;
    this.searchView = searchView;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.hintText = hintText;
    this.countText = countText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.dateText = dateText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchListBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand so bind gets the inflated
    // root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.searchList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchListBinding3 bind(View rootView) {
    int id;
    missingId: {
      // headerView is looked up first, so it is the one reported when the layout lacks several
      // children.
      View header = ViewBindings.findChildViewById(rootView, ViewIds.headerView);
      if (header == null) {
        id = ViewIds.headerView;
        break missingId;
      }

      FrameLayout frame = ViewBindings.findChildViewById(rootView, ViewIds.frameContainer);
      if (frame == null) {
        id = ViewIds.frameContainer;
        break missingId;
      }

      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, ViewIds.bottomBar);
      if (bottomBar == null) {
        id = ViewIds.bottomBar;
        break missingId;
      }

      // Looked up as View and null-checked before the nested binding is built from it.
      View toolbar = ViewBindings.findChildViewById(rootView, ViewIds.includedHeader);
      if (toolbar == null) {
        id = ViewIds.includedHeader;
        break missingId;
      }
      // Bound before the list and the rest are found, so an exception from bindView appears ahead
      // of any later missing-ID error.
      LottieOnlyBinding toolbarBinding = LottieOnlyBinding.bindView(toolbar);

      RecyclerView list = ViewBindings.findChildViewById(rootView, ViewIds.recyclerView);
      if (list == null) {
        id = ViewIds.recyclerView;
        break missingId;
      }

      SearchView searchView = ViewBindings.findChildViewById(rootView, ViewIds.searchView);
      if (searchView == null) {
        id = ViewIds.searchView;
        break missingId;
      }

      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, ViewIds.refreshLayout);
      if (refreshLayout == null) {
        id = ViewIds.refreshLayout;
        break missingId;
      }

      // The six text views are checked last, in the order titleText, hintText, countText,
      // priceText, statusText, dateText. For example, with hintText and dateText both absent, only
      // hintText is named.
      JiujiMediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, ViewIds.titleText);
      if (titleText == null) {
        id = ViewIds.titleText;
        break missingId;
      }

      TextView hintText = ViewBindings.findChildViewById(rootView, ViewIds.hintText);
      if (hintText == null) {
        id = ViewIds.hintText;
        break missingId;
      }

      TextView countText = ViewBindings.findChildViewById(rootView, ViewIds.countText);
      if (countText == null) {
        id = ViewIds.countText;
        break missingId;
      }

      TextView priceText = ViewBindings.findChildViewById(rootView, ViewIds.priceText);
      if (priceText == null) {
        id = ViewIds.priceText;
        break missingId;
      }

      TextView statusText = ViewBindings.findChildViewById(rootView, ViewIds.statusText);
      if (statusText == null) {
        id = ViewIds.statusText;
        break missingId;
      }

      TextView dateText = ViewBindings.findChildViewById(rootView, ViewIds.dateText);
      if (dateText == null) {
        id = ViewIds.dateText;
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new SearchListBinding3((LinearLayout) rootView, header, frame, bottomBar,
          toolbarBinding, list, searchView, refreshLayout, titleText, hintText, countText,
          priceText, statusText, dateText);
    }
    // getResourceName turns the int ID into a package:type/entry string so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
