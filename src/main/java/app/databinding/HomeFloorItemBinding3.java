/*
 * Declares the data-binding holder for a home floor item: two ButtonPanelBinding views for header
 * and footer, a LinearLayout container, a RecyclerView and a more button, plus the bound
 * HomeFloorBean.Floor in mData. It is abstract, so a concrete subclass supplies setData and the
 * binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.base.bean.HomeFloorBean;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public abstract class HomeFloorItemBinding3 extends ViewDataBinding {
  @NonNull
  public final ButtonPanelBinding headerItem;

  @NonNull
  public final ButtonPanelBinding footerItem;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RoundButton moreButton;

  @Bindable
  public HomeFloorBean.Floor mData;

  public HomeFloorItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonPanelBinding headerItem, ButtonPanelBinding footerItem, LinearLayout container,
      RecyclerView list, RoundButton moreButton) {
    // The super constructor receives the binding component, the root view and the count of
    // observable local fields that ViewDataBinding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerItem = headerItem;
    this.footerItem = footerItem;
    this.container = container;
    this.list = list;
    this.moreButton = moreButton;
  }

  public abstract void setData(@Nullable HomeFloorBean.Floor data);
}
