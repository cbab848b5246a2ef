/*
 * Abstract data-binding base for an order list screen built around a drawer layout. Final fields
 * cover the content frame, the refresh layout and the order list, and the filter panel with its
 * list and tag layout. They also cover a bottom bar with a select-all checkbox and count and total
 * texts, the toolbar and an empty-state text. The single variable, presenter, is a public field
 * whose setter is left to a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.user.view.activity.OrderListActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class OrderListBinding extends ViewDataBinding {
  public final FrameLayout contentFrame;

  public final DrawerLayout drawerLayout;

  public final RecyclerView filterList;

  public final LinearLayout filterPanel;

  public final CheckBox selectAllCheck;

  public final RecyclerView orderList;

  public final LinearLayout bottomBar;

  public final SmartRefreshLayout refreshLayout;

  public final TextView countText;

  public final TextView totalText;

  public final CustomToolBar toolbar;

  public final TagFlowLayout tagLayout;

  public final TextView emptyText;

  /**
   * Null until set; assigning this field directly runs none of setPresenter's code.
   */
  public OrderListActivity.DatePickerHelper presenter;

  /**
   * Views are passed positionally in this parameter order, which differs from the field order
   * above.
   */
  public OrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox selectAllCheck, DrawerLayout drawerLayout,
      LinearLayout filterPanel, LinearLayout bottomBar,
      FrameLayout contentFrame, SmartRefreshLayout refreshLayout,
      RecyclerView orderList, RecyclerView filterList,
      TagFlowLayout tagLayout, CustomToolBar toolbar, TextView countText,
      TextView totalText, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectAllCheck = selectAllCheck;
    this.drawerLayout = drawerLayout;
    this.filterPanel = filterPanel;
    this.bottomBar = bottomBar;
    this.contentFrame = contentFrame;
    this.refreshLayout = refreshLayout;
    this.orderList = orderList;
    this.filterList = filterList;
    this.tagLayout = tagLayout;
    this.toolbar = toolbar;
    this.countText = countText;
    this.totalText = totalText;
    this.emptyText = emptyText;
  }

  public abstract void setPresenter(OrderListActivity.DatePickerHelper presenter);
}
