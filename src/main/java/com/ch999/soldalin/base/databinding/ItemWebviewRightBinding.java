/*
 * Binds the item_webview_right layout, whose LinearLayout root also serves as llChosearea and
 * holds a TextView tv_area and an ImageView updown. inflate loads R.layout.item_webview_right and
 * passes the root to bind. bind returns a binding, or throws naming the first child it could not
 * find.
 */
package com.ch999.soldalin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.base.R;

public final class ItemWebviewRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChosearea;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final ImageView updown;

  private ItemWebviewRightBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChosearea, @NonNull TextView tvArea, @NonNull ImageView updown) {
    this.rootView = rootView;
    this.llChosearea = llChosearea;
    this.tvArea = tvArea;
    this.updown = updown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebviewRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebviewRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_webview_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebviewRightBinding bind(@NonNull View rootView) {
    // llChosearea is the root itself, not a child found by ID; this cast runs before any lookup,
    // so a root of another type fails with ClassCastException before the missing-view check.
    LinearLayout llChosearea = (LinearLayout) rootView;

    // Breaks out with the ID of the first required view that is missing.
    int id;
    // If tv_area is found but updown is not, id is R.id.updown when the break reaches the throw.
    missingId: {
      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.updown;
      ImageView updown = rootView.findViewById(id);
      if (updown == null) {
        break missingId;
      }

      // rootView and llChosearea are the same object, so getRoot() and llChosearea return the same
      // view.
      return new ItemWebviewRightBinding((LinearLayout) rootView, llChosearea, tvArea, updown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
