/*
 * Holds the views of the item_verification_viewpager layout: its LinearLayout root, a RecyclerView
 * and a TextView. Both inflate overloads inflate without attaching, add the root to the parent
 * only when asked, and then pass it to bind. bind looks up the two views and either builds the
 * holder or throws, naming the first view it could not find.
 */
package com.ch999.soldalin.inventory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.inventory.R;

public final class ItemVerificationViewpagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVerificationRecycle;

  @NonNull
  public final TextView tvText;

  private ItemVerificationViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVerificationRecycle, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.rvVerificationRecycle = rvVerificationRecycle;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root receives no layout parameters from a container.
   */
  @NonNull
  public static ItemVerificationViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attach set to false, so here it only supplies layout
   * parameters. The root is added explicitly afterwards when attachToParent is true.
   */
  @NonNull
  public static ItemVerificationViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_verification_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to LinearLayout, so a root of another type fails at the cast instead of
   * reaching the missing-view error.
   */
  @NonNull
  public static ItemVerificationViewpagerBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_verification_recycle;
      RecyclerView rvVerificationRecycle = (RecyclerView) rootView.findViewById(id);
      if (rvVerificationRecycle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      return new ItemVerificationViewpagerBinding((LinearLayout) rootView, rvVerificationRecycle,
          tvText);
    }
    // id still holds the id of the failed lookup, because each lookup assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
