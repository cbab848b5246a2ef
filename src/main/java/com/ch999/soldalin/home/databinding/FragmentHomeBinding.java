/*
 * Declares the view fields and bindable variables for the fragment_home data binding layout,
 * leaving the setters to a concrete subclass. The three protected fields hold the status bar
 * height, an event handler and a HomeViewModel. Their getters only return what the subclass
 * setters stored, and mStatusBarHeight is null before any assignment. Inflation and binding go
 * through ViewDataBinding, which picks the concrete binding for R.layout.fragment_home.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.home.R;
import com.soldalin.home.fragment.HomeFragment;
import com.soldalin.home.viewmodel.HomeViewModel;
import com.js.custom.widget.DrawableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHomeScan;

  @NonNull
  public final LinearLayout llHomeSearch;

  @NonNull
  public final RecyclerView rvHomeFloor;

  @NonNull
  public final SmartRefreshLayout srlHomeRefresh;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final DrawableTextView tvHomeSearch;

  @NonNull
  public final View viewStatusBar;

  @Bindable
  protected Integer mStatusBarHeight;

  @Bindable
  protected HomeFragment.EventHandler mEvent;

  @Bindable
  protected HomeViewModel mViewmodel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its observable-field
   * tracking with it. The view arguments are stored as given.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHomeScan, LinearLayout llHomeSearch, RecyclerView rvHomeFloor,
      SmartRefreshLayout srlHomeRefresh, TextView tvArea, DrawableTextView tvHomeSearch,
      View viewStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHomeScan = ivHomeScan;
    this.llHomeSearch = llHomeSearch;
    this.rvHomeFloor = rvHomeFloor;
    this.srlHomeRefresh = srlHomeRefresh;
    this.tvArea = tvArea;
    this.tvHomeSearch = tvHomeSearch;
    this.viewStatusBar = viewStatusBar;
  }

  public abstract void setStatusBarHeight(@Nullable Integer statusBarHeight);

  @Nullable
  public Integer getStatusBarHeight() {
    return mStatusBarHeight;
  }

  public abstract void setEvent(@Nullable HomeFragment.EventHandler event);

  @Nullable
  public HomeFragment.EventHandler getEvent() {
    return mEvent;
  }

  public abstract void setViewmodel(@Nullable HomeViewModel viewmodel);

  @Nullable
  public HomeViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; the deprecated overload below lets callers
    // pass one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_home and returns the binding registered for that layout,
    // typed here as FragmentHomeBinding.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attaching.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to build. The cast assumes the view
    // was inflated from fragment_home.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
