/*
 * Abstract data binding for the outbound-transfer screen. It holds a DrawerLayout, an included
 * empty-state binding, an AlbeDorView, two RecyclerViews, a SearchView, a SmartRefreshLayout and a
 * CustomToolBar as final fields set once by the constructor. The presenter, a
 * TransferOutActivity.FilterClickHandler, is stored in mPresenter, and a subclass must supply
 * setPresenter to store it and schedule a rebind.
 */
package app.binding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.statistics.albedor.view.AlbeDorView;
import com.ch999.lib.view.searchview.SearchView;
import com.soldalin.inventory.activity.TransferOutActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.ch999.soldalin.base.databinding.LayoutEmptyCenterBinding;

public abstract class TransferOutBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * includedState is itself a binding for the included empty-state layout, so its views are
   * reached through it rather than directly from this class.
   */
  @NonNull
  public final LayoutEmptyCenterBinding includedState;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AlbeDorView albeDorView;

  @NonNull
  public final RecyclerView filterListView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CustomToolBar toolbar;

  /**
   * mPresenter is mutable and may be null. Subclasses read it when building click listeners.
   */
  public TransferOutActivity.FilterClickHandler mPresenter;

  /**
   * Argument order, with albeDorView before listView, differs from field order. The two
   * RecyclerViews share a type, so swapping them still compiles.
   */
  public TransferOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, LayoutEmptyCenterBinding includedState, AlbeDorView albeDorView,
      RecyclerView listView, RecyclerView filterListView, SearchView searchView,
      SmartRefreshLayout refreshLayout, CustomToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.includedState = includedState;
    this.albeDorView = albeDorView;
    this.listView = listView;
    this.filterListView = filterListView;
    this.searchView = searchView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * A subclass stores the presenter here. Null is accepted.
   */
  public abstract void setPresenter(@Nullable TransferOutActivity.FilterClickHandler Presenter);
}
