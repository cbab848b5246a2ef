/*
 * Abstract binding for the fragment_menu layout. It exposes the layout's views, including
 * layoutEmpty, which is itself an included binding. It also holds four bindable variables: a view
 * model, an event object, a status-bar height and an empty-data flag. The setters are abstract and
 * the getters return the stored fields. Every inflate and bind overload resolves to
 * R.layout.fragment_menu, using the default DataBindingComponent unless one is passed.
 */
package com.ch999.soldalin.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding3.ImageTextBase;
import com.ch999.soldalin.menu.R;
import com.soldalin.menu.fragment.MenuFragment;
import com.soldalin.menu.viewmodel.MenuViewModel;
import com.js.custom.widget.DrawableTextView;

public abstract class FragmentMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHomeScan;
    /**
     * Binding of an included layout rather than a plain view, so it has its own variables and
     * rebinds.
     */
    @NonNull
    public final ImageTextBase layoutEmpty;
    @NonNull
    public final RecyclerView rlvMenuLeft;
    @NonNull
    public final DrawableTextView tvHomeSearch;
    @NonNull
    public final View viewStatusBar;
    @NonNull
    public final RelativeLayout viewSwitcher;
    @NonNull
    public final ViewPager2 vpMenuViewpager;
    @Bindable
    protected MenuViewModel mViewmodel;
    @Bindable
    protected MenuFragment.ViewEvent mEvent;
    /**
     * A boxed Integer, so it stays null until a value is set.
     */
    @Bindable
    protected Integer mStatusBarHeight;
    /**
     * Unlike the other variables, this ObservableBoolean can report later value changes without
     * the setter being called again.
     */
    @Bindable
    protected ObservableBoolean mIsEmptyData;

    /**
     * _localFieldCount tells the base class how many observable variables the subclass will
     * register.
     */
    protected FragmentMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivHomeScan, ImageTextBase layoutEmpty, RecyclerView rlvMenuLeft,
        DrawableTextView tvHomeSearch, View viewStatusBar, RelativeLayout viewSwitcher,
        ViewPager2 vpMenuViewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHomeScan = ivHomeScan;
        this.layoutEmpty = layoutEmpty;
        // Registering layoutEmpty as contained ties its pending bindings and lifecycle owner to
        // this binding.
        setContainedBinding(this.layoutEmpty);
        this.rlvMenuLeft = rlvMenuLeft;
        this.tvHomeSearch = tvHomeSearch;
        this.viewStatusBar = viewStatusBar;
        this.viewSwitcher = viewSwitcher;
        this.vpMenuViewpager = vpMenuViewpager;
    }

    public abstract void setViewmodel(@Nullable MenuViewModel viewmodel);

    @Nullable
    public MenuViewModel getViewmodel() {
        return mViewmodel;
    }

    public abstract void setEvent(@Nullable MenuFragment.ViewEvent event);

    @Nullable
    public MenuFragment.ViewEvent getEvent() {
        return mEvent;
    }

    public abstract void setStatusBarHeight(@Nullable Integer statusBarHeight);

    @Nullable
    public Integer getStatusBarHeight() {
        return mStatusBarHeight;
    }

    public abstract void setIsEmptyData(@Nullable ObservableBoolean isEmptyData);

    @Nullable
    public ObservableBoolean getIsEmptyData() {
        return mIsEmptyData;
    }


    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with a null root nothing is
        // attached.
        return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent, so the caller must place getRoot() in a container, as a
        // fragment does when it returns the view.
        return ViewDataBinding.<FragmentMenuBinding>inflateInternal(inflater, R.layout.fragment_menu, null, false, component);
    }

    public static FragmentMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree already inflated from fragment_menu; the cast relies on the binding
        // for that layout id being this type.
        return (FragmentMenuBinding)bind(component, view, R.layout.fragment_menu);
    }
}
