package com.ch999.soldalin.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.menu.R;

/** View binding of R.layout.layout_tool_bar_new: the area picker, the left icon and the search box of a tab's header. */
public final class LayoutToolBarNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHomeSelectArea;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvHomeSearch;

  private LayoutToolBarNewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvHomeSelectArea,
      @NonNull ImageView ivLeft, @NonNull TextView tvHomeSearch) {
    this.rootView = rootView;
    this.tvHomeSelectArea = tvHomeSelectArea;
    this.ivLeft = ivLeft;
    this.tvHomeSearch = tvHomeSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolBarNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_tool_bar_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolBarNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvHomeSelectArea;
      TextView tvHomeSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSelectArea == null) {
        break missingId;
      }
      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }
      id = R.id.tvHomeSearch;
      TextView tvHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeSearch == null) {
        break missingId;
      }
      return new LayoutToolBarNewBinding((ConstraintLayout) rootView, tvHomeSelectArea, ivLeft, tvHomeSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
