/*
 * Binds the loading screen layout: a root FrameLayout, a background ImageView, and an included
 * permission view that gets its own ViewPermissionBinding. bind resolves the image first and the
 * include second, and throws with the id of whichever is missing first. The nested binding is
 * built from the included view's root, so its own missing-view checks can also throw from here.
 */
package com.ch999.soldalin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.R;

public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBgLoading;

  /**
   * Nested binding whose views all sit inside the view with id view_permission.
   */
  @NonNull
  public final ViewPermissionBinding viewPermission;

  private ActivityLoadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBgLoading,
      @NonNull ViewPermissionBinding viewPermission) {
    this.rootView = rootView;
    this.ivBgLoading = ivBgLoading;
    this.viewPermission = viewPermission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. The root is not added twice, because inflate was told not to
      // attach it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_bg_loading;
      ImageView ivBgLoading = rootView.findViewById(id);
      if (ivBgLoading == null) {
        break missingId;
      }

      id = R.id.view_permission;
      // Looked up as a plain View because only its presence is checked here; the typed fields come
      // from ViewPermissionBinding.bind.
      View viewPermission = rootView.findViewById(id);
      if (viewPermission == null) {
        break missingId;
      }
      ViewPermissionBinding binding_viewPermission = ViewPermissionBinding.bind(viewPermission);

      return new ActivityLoadingBinding((FrameLayout) rootView, ivBgLoading, binding_viewPermission
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
