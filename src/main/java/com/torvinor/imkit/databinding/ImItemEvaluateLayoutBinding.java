/*
 * Binds the im_item_evaluate_layout layout, whose FrameLayout root holds one required
 * IMCheckableTextView under id checkboxtext. inflate inflates the layout and hands the root to
 * bind. bind looks up that child, then either builds the binding or throws naming the missing id.
 */
package com.torvinor.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvinor.bauhinia.view.IMCheckableTextView;
import com.torvinor.imkit.R;

public final class ImItemEvaluateLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IMCheckableTextView checkboxtext;

  private ImItemEvaluateLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull IMCheckableTextView checkboxtext) {
    this.rootView = rootView;
    this.checkboxtext = checkboxtext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImItemEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImItemEvaluateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root, not the parent;
    // attaching happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.im_item_evaluate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImItemEvaluateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkboxtext;
      IMCheckableTextView checkboxtext = ViewBindings.findChildViewById(rootView, id);
      if (checkboxtext == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout; it runs
      // only after the checkbox lookup succeeded.
      return new ImItemEvaluateLayoutBinding((FrameLayout) rootView, checkboxtext);
    }
    // Reached only by the break above, with id still R.id.checkboxtext, so the message names that
    // id as its package:id/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
