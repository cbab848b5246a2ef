/*
 * Binds the im_swipeback_layout layout, whose root is itself a SwipeBackLayout. bind looks up no
 * children; it only checks and casts the root, then exposes it twice, through getRoot and as
 * swipe.
 */
package com.torvinor.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.torvinor.bauhinia.tools.swipeback.SwipeBackLayout;
import com.torvinor.imkit.R;

public final class ImSwipebackLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeBackLayout rootView;

  @NonNull
  public final SwipeBackLayout swipe;

  private ImSwipebackLayoutBinding(@NonNull SwipeBackLayout rootView,
      @NonNull SwipeBackLayout swipe) {
    this.rootView = rootView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public SwipeBackLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSwipebackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSwipebackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_swipeback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSwipebackLayoutBinding bind(@NonNull View rootView) {
    // Explicit check because no id lookup would fail first; a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // swipe and rootView are the same object; the cast throws ClassCastException if the inflated
    // root is any other view type.
    SwipeBackLayout swipe = (SwipeBackLayout) rootView;

    return new ImSwipebackLayoutBinding((SwipeBackLayout) rootView, swipe);
  }
}
