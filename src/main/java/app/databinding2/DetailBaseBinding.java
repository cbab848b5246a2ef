/*
 * Abstract data-binding base for a detail screen. It holds final references to the toolbar, the
 * header views, an action button, a refresh layout, two recycler views and a footer divider, plus
 * a mutable position variable. A subclass passes views from its mapped bindings array into the
 * constructor. It also implements setPosition to store the value and schedule a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.gcssloop.widget.RCImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class DetailBaseBinding extends ViewDataBinding {
  public final RoundButton actionButton;

  public final RCImageView avatar;

  public final ConstraintLayout container;

  public final View footerDivider;

  public final ImageView cover;

  public final RecyclerView gridView;

  public final ImageView icon;

  public final TextView nameView;

  public final RecyclerView listView;

  public final TextView statusView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView subtitleView;

  public final CustomToolBar toolbar;

  /**
   * Boxed so it can stay null before setPosition runs; DetailBinding2.executeBindings unboxes a
   * null position to 0.
   */
  public Integer position;

  /**
   * The parameter order differs from the field order, so a subclass must pass views positionally
   * in exactly this sequence.
   */
  public DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundButton actionButton, ConstraintLayout container,
      CustomToolBar toolbar, RCImageView avatar, ImageView icon,
      ImageView cover, RecyclerView listView, RecyclerView gridView,
      SmartRefreshLayout refreshLayout, TextView nameView,
      TextView subtitleView, TextView statusView, View footerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.container = container;
    this.toolbar = toolbar;
    this.avatar = avatar;
    this.icon = icon;
    this.cover = cover;
    this.listView = listView;
    this.gridView = gridView;
    this.refreshLayout = refreshLayout;
    this.nameView = nameView;
    this.subtitleView = subtitleView;
    this.statusView = statusView;
    this.footerDivider = footerDivider;
  }

  public abstract void setPosition(Integer position);
}
