/*
 * Abstract base binding that holds final references to a drawer screen's views and its included
 * empty-layout binding, all supplied once through the constructor. It also keeps the current
 * FilterHandler in a mutable field, and setHandler is the one abstract member that concrete
 * bindings implement to change it.
 */
package app.binding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.statistics.albedor.view.AlbeDorView;
import com.ch999.lib.view.searchview.SearchView;
import com.soldalin.inventory.activity.RecycleTransferActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.ch999.soldalin.base.databinding.LayoutEmptyCenterBinding;

public abstract class RecycleTransferBinding extends ViewDataBinding {

  /**
   * Not final, unlike the view fields; it is the one piece of state here that changes after
   * construction, and it may be null until a handler is set.
   */
  public RecycleTransferActivity.FilterHandler handler;
  
  public final DrawerLayout drawerLayout;
  
  public final LayoutEmptyCenterBinding emptyBinding;
  
  public final AlbeDorView albeDorView;
  
  public final RecyclerView recyclerView;
  
  public final RecyclerView secondRecyclerView;
  
  public final SearchView searchView;
  
  public final SmartRefreshLayout refreshLayout;
  
  public final CustomToolBar toolBar;
  
  public RecycleTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
    DrawerLayout drawerLayout, LayoutEmptyCenterBinding emptyBinding, AlbeDorView albeDorView,
    RecyclerView recyclerView, RecyclerView secondRecyclerView, SearchView searchView,
    SmartRefreshLayout refreshLayout, CustomToolBar toolBar) {
    // _localFieldCount is passed straight to ViewDataBinding and sets how many observable fields
    // the subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.emptyBinding = emptyBinding;
    this.albeDorView = albeDorView;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.searchView = searchView;
    this.refreshLayout = refreshLayout;
    this.toolBar = toolBar;
  }
  
  public abstract void setHandler(RecycleTransferActivity.FilterHandler handler);
  
}
