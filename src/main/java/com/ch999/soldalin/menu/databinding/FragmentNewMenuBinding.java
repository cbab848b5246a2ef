package com.ch999.soldalin.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ch999.soldalin.base.databinding.LayoutEmptyBinding;
import com.ch999.soldalin.menu.R;

/**
 * View binding of R.layout.fragment_new_menu (the menu tab): a header image and toolbar, the
 * category tabs beside the vertical pager of category pages, and the empty layout.
 */
public final class FragmentNewMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivHeadBg;

  @NonNull
  public final LayoutToolBarNewBinding layoutToolBarNew;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerViewTab;

  @NonNull
  public final ViewPager2 recyclerViewCommon;

  @NonNull
  public final LayoutEmptyBinding layoutEmpty;

  private FragmentNewMenuBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivHeadBg,
      @NonNull LayoutToolBarNewBinding layoutToolBarNew, @NonNull LinearLayout layoutContent,
      @NonNull RecyclerView recyclerViewTab, @NonNull ViewPager2 recyclerViewCommon,
      @NonNull LayoutEmptyBinding layoutEmpty) {
    this.rootView = rootView;
    this.ivHeadBg = ivHeadBg;
    this.layoutToolBarNew = layoutToolBarNew;
    this.layoutContent = layoutContent;
    this.recyclerViewTab = recyclerViewTab;
    this.recyclerViewCommon = recyclerViewCommon;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_new_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHeadBg;
      ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }
      id = R.id.layoutToolBarNew;
      View layoutToolBarNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBarNew == null) {
        break missingId;
      }
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      id = R.id.recyclerViewTab;
      RecyclerView recyclerViewTab = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTab == null) {
        break missingId;
      }
      id = R.id.recyclerViewCommon;
      ViewPager2 recyclerViewCommon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCommon == null) {
        break missingId;
      }
      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      return new FragmentNewMenuBinding((FrameLayout) rootView, ivHeadBg,
          LayoutToolBarNewBinding.bind(layoutToolBarNew), layoutContent, recyclerViewTab,
          recyclerViewCommon, LayoutEmptyBinding.bind(layoutEmpty));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
