/*
 * Holds a CustomToolBar, a RecyclerView and a SmartRefreshLayout passed through the constructor,
 * with no data variable, so nothing in the binding sets their content.
 */
package app.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Takes the toolbar first, then the recycler and refresh layout, an order different from
   * RefreshRecyclerBinding's.
   */
  public ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomToolBar toolBar, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }
}
