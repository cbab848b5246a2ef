/*
 * Wraps the dialog_wx_code layout: a LinearLayout root with one ImageView found by id. Both
 * inflate overloads end in bind, which throws a NullPointerException carrying the resource name if
 * that ImageView is missing.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.home.R;

public final class DialogWxCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUrlWx;

  private DialogWxCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUrlWx) {
    this.rootView = rootView;
    this.ivUrlWx = ivUrlWx;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWxCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWxCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since only the addView below attaches the
    // view.
    View root = inflater.inflate(R.layout.dialog_wx_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWxCodeBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported if it is missing.
    int id;
    // With only one lookup, a break here always reports the iv_url_wx id.
    missingId: {
      id = R.id.iv_url_wx;
      ImageView ivUrlWx = (ImageView) rootView.findViewById(id);
      if (ivUrlWx == null) {
        break missingId;
      }

      return new DialogWxCodeBinding((LinearLayout) rootView, ivUrlWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
