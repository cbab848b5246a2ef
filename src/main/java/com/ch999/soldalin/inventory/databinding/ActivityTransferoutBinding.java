/*
 * Abstract data binding for the activity_transferout layout. It exposes the layout's views as
 * final fields and one bindable variable, the TransferOutActivity.ClickEvent handler. llEmpty is
 * itself a binding for an included layout, so the constructor registers it with
 * setContainedBinding. Static inflate and bind overloads pass the layout id to
 * ViewDataBinding.inflateInternal or bind, using the default component when none is given. The
 * subclass implements setEvent; getEvent only reads the stored field.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.databinding.LayoutEmptyCenterBinding;
import com.ch999.soldalin.inventory.R;
import com.soldalin.inventory.activity.TransferOutActivity;
import com.js.custom.widget.DeleteEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityTransferoutBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Handler whose filter methods are wired to click listeners during binding; null leaves those
   * views without listeners.
   */
  @Bindable
  protected TransferOutActivity.ClickEvent mEvent;

  /**
   * A binding for the included empty-state layout, not a view; its views are reached through
   * llEmpty itself.
   */
  @NonNull
  public final LayoutEmptyCenterBinding llEmpty;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final SmartRefreshLayout srlTransferoutRefresh;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final LinearLayout top;

  @NonNull
  public final DeleteEditText transOutSearch;

  /**
   * _localFieldCount is the number of observable local fields the base class tracks, and llEmpty
   * counts as one of them.
   */
  protected ActivityTransferoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, ImageView ivClear, ImageView ivSearch,
      LayoutEmptyCenterBinding llEmpty, ProgressBar progressBar, RecyclerView recycleView,
      RecyclerView rvFilter, SmartRefreshLayout srlTransferoutRefresh, CustomToolBar toolbar,
      LinearLayout top, DeleteEditText transOutSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.ivClear = ivClear;
    this.ivSearch = ivSearch;
    this.llEmpty = llEmpty;
    // Makes llEmpty a child binding, so its rebind requests go through this binding instead of
    // running on their own.
    setContainedBinding(this.llEmpty);
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.rvFilter = rvFilter;
    this.srlTransferoutRefresh = srlTransferoutRefresh;
    this.toolbar = toolbar;
    this.top = top;
    this.transOutSearch = transOutSearch;
  }

  @NonNull
  public static ActivityTransferoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_transferout, parent, attachToParent, component)
   * instead.
   */
  @NonNull
  @Deprecated
  public static ActivityTransferoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed through, so when it is true the inflated root is added to parent.
    return ViewDataBinding.<ActivityTransferoutBinding>inflateInternal(inflater, R.layout.activity_transferout, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityTransferoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_transferout, null, false, component)
   * instead.
   */
  @NonNull
  @Deprecated
  public static ActivityTransferoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityTransferoutBinding>inflateInternal(inflater, R.layout.activity_transferout, null, false, component);
  }

  public static ActivityTransferoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   * instead.
   */
  @Deprecated
  public static ActivityTransferoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_transferout layout.
    return (ActivityTransferoutBinding)bind(component, view, R.layout.activity_transferout);
  }

  @Nullable
  public TransferOutActivity.ClickEvent getEvent() {
    // Returns the handler last stored by setEvent, or null if none has been stored.
    return mEvent;
  }

  /**
   * Implementations must store the handler and schedule a rebind so the click listeners follow the
   * new value.
   */
  public abstract void setEvent(@Nullable TransferOutActivity.ClickEvent event);
}
