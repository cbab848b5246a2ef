/*
 * Abstract binding for the activity_menu_search layout. It holds references to the layout's views
 * and two bindable variables: a visibility state and a click handler.
 * ActivityMenuSearchBindingImpl fills the view fields and implements both setters, while the
 * getters return whatever a setter last stored. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_menu_search, using the default
 * DataBindingComponent unless the caller passes one.
 */
package com.ch999.soldalin.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.soldalin.menu.R;
import com.soldalin.menu.activity.MenuSearchActivity;
import com.js.custom.widget.DeleteEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivityMenuSearchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout back;
    @NonNull
    public final LinearLayout clearFianl;
    @NonNull
    public final DeleteEditText homeSearch;
    @NonNull
    public final ImageView ivClean;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView rvSearchList;
    @NonNull
    public final LinearLayout searchHistory;
    @NonNull
    public final TagFlowLayout tflHistory;
    @NonNull
    public final LinearLayout title;
    @NonNull
    public final TextView tvSearchHis;
    @NonNull
    public final View vSearchStatusBar;
    /**
     * ActivityMenuSearchBindingImpl maps this value to visibility: 0 shows searchHistory, 1 shows
     * the included layout_empty_top root, and 2 shows rvSearchList; any other value, such as 3,
     * hides all three.
     */
    @Bindable
    protected ObservableInt mViewVisibilityStats;
    /**
     * ActivityMenuSearchBindingImpl routes clicks on back to onBack and clicks on clearFianl to
     * onClearHistory; a null handler leaves both views without click listeners.
     */
    @Bindable
    protected MenuSearchActivity.ClickHandler mHandler;

    /**
     * _localFieldCount is how many observable variables the subclass registers;
     * ActivityMenuSearchBindingImpl passes 1, for the visibility state only.
     */
    protected ActivityMenuSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout back, LinearLayout clearFianl, DeleteEditText homeSearch, ImageView ivClean,
        LinearLayout llContent, ProgressBar progressBar, RecyclerView rvSearchList,
        LinearLayout searchHistory, TagFlowLayout tflHistory, LinearLayout title,
        TextView tvSearchHis, View vSearchStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.clearFianl = clearFianl;
        this.homeSearch = homeSearch;
        this.ivClean = ivClean;
        this.llContent = llContent;
        this.progressBar = progressBar;
        this.rvSearchList = rvSearchList;
        this.searchHistory = searchHistory;
        this.tflHistory = tflHistory;
        this.title = title;
        this.tvSearchHis = tvSearchHis;
        this.vSearchStatusBar = vSearchStatusBar;
    }

    /**
     * The implementation moves change observation to the new ObservableInt and requests a rebind,
     * so both a new instance and later value changes refresh visibility.
     */
    public abstract void setViewVisibilityStats(@Nullable ObservableInt viewVisibilityStats);

    @Nullable
    public ObservableInt getViewVisibilityStats() {
        return mViewVisibilityStats;
    }

    /**
     * The handler is not observed, so changes inside the handler object have no effect until this
     * setter is called again.
     */
    public abstract void setHandler(@Nullable MenuSearchActivity.ClickHandler handler);

    @Nullable
    public MenuSearchActivity.ClickHandler getHandler() {
        return mHandler;
    }

    @NonNull
    public static ActivityMenuSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the app-wide default component, so callers
        // need no DataBindingComponent of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMenuSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Follows LayoutInflater rules: with attachToRoot true the inflated tree is added to root;
        // with a null root nothing is attached.
        return ViewDataBinding.<ActivityMenuSearchBinding>inflateInternal(inflater, R.layout.activity_menu_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMenuSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMenuSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container, for example through setContentView.
        return ViewDataBinding.<ActivityMenuSearchBinding>inflateInternal(inflater, R.layout.activity_menu_search, null, false, component);
    }

    public static ActivityMenuSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMenuSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree already inflated from activity_menu_search; the cast relies on the
        // binding created for that layout id being this type.
        return (ActivityMenuSearchBinding)bind(component, view, R.layout.activity_menu_search);
    }
}
