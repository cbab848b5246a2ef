/*
 * Wraps the custom toolbar layout, whose LinearLayout root holds one CustomToolBar with ID
 * custom_toolbar. inflate loads R.layout.layout_customtoolbar and passes the root to bind. bind
 * returns the binding, or throws if that toolbar cannot be found.
 */
package com.ch999.soldalin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.R;

public final class LayoutCustomtoolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar customToolbar;

  private LayoutCustomtoolbarBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolBar customToolbar) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomtoolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomtoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the view returned is this layout's root; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_customtoolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomtoolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view if it is missing.
    int id;
    // With a single lookup, a break can only mean custom_toolbar was not found, and the message
    // names it.
    missingId: {
      id = R.id.custom_toolbar;
      CustomToolBar customToolbar = rootView.findViewById(id);
      if (customToolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new LayoutCustomtoolbarBinding((LinearLayout) rootView, customToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
