/*
 * Declares the data-binding contract for the home search screen. It holds typed references to the
 * layout's views and four bindable variables: a visibility state, a HomeSearchViewModel, a
 * HomeSearchBean.Custom record and a click handler. The class is abstract and its setters have no
 * body, so objects come only from the static inflate and bind methods, which return a concrete
 * subclass through ViewDataBinding and DataBindingUtil. Each getter returns its protected field,
 * which is null until a setter or the subclass assigns it. The inflate and bind overloads without
 * a component argument use DataBindingUtil's default component.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.home.R;
import com.soldalin.home.activity.HomeSearchActivity;
import com.soldalin.home.bean.HomeSearchBean;
import com.soldalin.home.viewmodel.HomeSearchViewModel;
import com.js.custom.widget.DeleteEditText;
import com.js.custom.widget.DrawableTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityHomeSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ConstraintLayout clSearchUserInfo;

  @NonNull
  public final LinearLayout clearFianl;

  @NonNull
  public final DeleteEditText homeSearch;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivHomeSearchBg;

  @NonNull
  public final CircleImageView ivUserHeadimg;

  @NonNull
  public final ImageView ivWxBind;

  @NonNull
  public final ImageView ivlevel;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llWxBind;

  @NonNull
  public final LinearLayout orderMsg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvHomeSearchBehavior;

  @NonNull
  public final RecyclerView rvHomeSearchOrder;

  @NonNull
  public final RecyclerView rvHomeSearchUser;

  @NonNull
  public final LinearLayout searchHistory;

  @NonNull
  public final TagFlowLayout tflHistory;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView tvDengji;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearchHis;

  @NonNull
  public final DrawableTextView tvSearchUserOrderMore;

  @NonNull
  public final TextView tvWxBind;

  @NonNull
  public final View vSearchStatusBar;

  @Bindable
  protected ObservableInt mViewVisibilityStats;

  @Bindable
  protected HomeSearchViewModel mViewModel;

  @Bindable
  protected HomeSearchBean.Custom mCustom;

  @Bindable
  protected HomeSearchActivity.ClickHandler mHandler;

  /**
   * Only a subclass can call this. The first three arguments go unchanged to ViewDataBinding; the
   * rest are the layout's views, stored once in final fields.
   */
  protected ActivityHomeSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, ConstraintLayout clSearchUserInfo, LinearLayout clearFianl,
      DeleteEditText homeSearch, ImageView ivClean, ImageView ivHomeSearchBg,
      CircleImageView ivUserHeadimg, ImageView ivWxBind, ImageView ivlevel,
      LinearLayout llBottomBtn, LinearLayout llContent, LinearLayout llWxBind,
      LinearLayout orderMsg, ProgressBar progressBar, RecyclerView rvHomeSearchBehavior,
      RecyclerView rvHomeSearchOrder, RecyclerView rvHomeSearchUser, LinearLayout searchHistory,
      TagFlowLayout tflHistory, LinearLayout title, TextView tvDengji, TextView tvName,
      TextView tvSearchHis, DrawableTextView tvSearchUserOrderMore, TextView tvWxBind,
      View vSearchStatusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.clSearchUserInfo = clSearchUserInfo;
    this.clearFianl = clearFianl;
    this.homeSearch = homeSearch;
    this.ivClean = ivClean;
    this.ivHomeSearchBg = ivHomeSearchBg;
    this.ivUserHeadimg = ivUserHeadimg;
    this.ivWxBind = ivWxBind;
    this.ivlevel = ivlevel;
    this.llBottomBtn = llBottomBtn;
    this.llContent = llContent;
    this.llWxBind = llWxBind;
    this.orderMsg = orderMsg;
    this.progressBar = progressBar;
    this.rvHomeSearchBehavior = rvHomeSearchBehavior;
    this.rvHomeSearchOrder = rvHomeSearchOrder;
    this.rvHomeSearchUser = rvHomeSearchUser;
    this.searchHistory = searchHistory;
    this.tflHistory = tflHistory;
    this.title = title;
    this.tvDengji = tvDengji;
    this.tvName = tvName;
    this.tvSearchHis = tvSearchHis;
    this.tvSearchUserOrderMore = tvSearchUserOrderMore;
    this.tvWxBind = tvWxBind;
    this.vSearchStatusBar = vSearchStatusBar;
  }

  /**
   * Abstract, so storing the value and updating the views are left to the subclass. The matching
   * getter reads mViewVisibilityStats directly.
   */
  public abstract void setViewVisibilityStats(@Nullable ObservableInt viewVisibilityStats);

  @Nullable
  public ObservableInt getViewVisibilityStats() {
    return mViewVisibilityStats;
  }

  /**
   * Like the other setters, this accepts null. getViewModel then returns whatever the field holds,
   * with no fallback.
   */
  public abstract void setViewModel(@Nullable HomeSearchViewModel viewModel);

  @Nullable
  public HomeSearchViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setCustom(@Nullable HomeSearchBean.Custom custom);

  @Nullable
  public HomeSearchBean.Custom getCustom() {
    return mCustom;
  }

  public abstract void setHandler(@Nullable HomeSearchActivity.ClickHandler handler);

  @Nullable
  public HomeSearchActivity.ClickHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is whatever DataBindingUtil.setDefaultComponent
    // last set, or null if nothing was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the ViewBinding classes in this package, attachToRoot goes straight to
    // inflateInternal, which inflates R.layout.activity_home_search and returns the binding for
    // it.
    return ViewDataBinding.<ActivityHomeSearchBinding>inflateInternal(inflater, R.layout.activity_home_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is neither attached nor given LayoutParams from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the parent-taking overload, with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<ActivityHomeSearchBinding>inflateInternal(inflater, R.layout.activity_home_search, null, false, component);
  }

  public static ActivityHomeSearchBinding bind(@NonNull View view) {
    // Binds a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns the binding that DataBindingUtil maps to
    // R.layout.activity_home_search. The cast assumes the view was inflated from that layout.
    return (ActivityHomeSearchBinding)bind(component, view, R.layout.activity_home_search);
  }
}
