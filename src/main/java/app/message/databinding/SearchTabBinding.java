/*
 * Holds the views of a search screen with tabs, each given to the constructor and kept final.
 * These are a CustomToolBar, a DeleteEditText search field, an icon, left, center and right
 * LinearLayouts, two CommonTabLayouts, a cancel TextView, two divider Views, and a RecyclerView
 * inside a SmartRefreshLayout. No data variable is declared.
 */
package app.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.flyco.tablayout.CommonTabLayout;
import com.js.custom.widget.DeleteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class SearchTabBinding extends ViewDataBinding {
  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final DeleteEditText searchInput;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTabLayout firstTabs;

  @NonNull
  public final CommonTabLayout secondTabs;

  @NonNull
  public final TextView cancelText;

  /**
   * Typed as plain View, so only View methods are available on the dividers without a cast.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Arguments are assigned in the order given; with three LinearLayouts, two CommonTabLayouts and
   * two plain Views among them, swapping two of the same type still compiles but wires the wrong
   * view.
   */
  public SearchTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomToolBar toolBar, DeleteEditText searchInput, ImageView iconImage,
      LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, CommonTabLayout firstTabs,
      CommonTabLayout secondTabs, TextView cancelText, View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.searchInput = searchInput;
    this.iconImage = iconImage;
    this.leftLayout = leftLayout;
    this.centerLayout = centerLayout;
    this.rightLayout = rightLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.firstTabs = firstTabs;
    this.secondTabs = secondTabs;
    this.cancelText = cancelText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }
}
