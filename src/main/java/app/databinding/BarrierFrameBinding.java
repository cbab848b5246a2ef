/*
 * Inflates or wraps the layout_module_barrier layout and exposes its root FrameLayout plus seven
 * child views as final fields. Both inflate overloads end in bind. bind looks up each required
 * child by ID under the root, then either builds the binding or throws naming the first ID it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import app.R;

public final class BarrierFrameBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final Barrier barrier;

  public final View dividerTop;

  public final View dividerBottom;

  public final View dividerMiddle;

  public final TextView titleText;

  public final JiujiMediumBoldTextView boldTitleText;

  public final TextView valueText;

  /**
   * Stores the given views as they are, without checks; only bind verifies that each one exists,
   * so a caller building a binding directly must pass the matching views.
   */
  public BarrierFrameBinding(FrameLayout rootView, Barrier barrier,
      View dividerTop, View dividerBottom, View dividerMiddle,
      TextView titleText, JiujiMediumBoldTextView boldTitleText,
      TextView valueText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.dividerMiddle = dividerMiddle;
    this.titleText = titleText;
    this.boldTitleText = boldTitleText;
    this.valueText = valueText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static BarrierFrameBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static BarrierFrameBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. Passing parent still lets the inflater derive layout params from
    // it, and the addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_module_barrier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BarrierFrameBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches only beneath the root and takes its view type from the
      // assignment. A view with this ID but another class therefore fails with ClassCastException,
      // not with the missing-view error.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerMiddle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.boldTitleText;
      JiujiMediumBoldTextView boldTitleText = ViewBindings.findChildViewById(rootView, id);
      if (boldTitleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a FrameLayout; any other type throws
      // ClassCastException here, after every child check has passed.
      return new BarrierFrameBinding((FrameLayout) rootView, barrier, dividerTop, dividerBottom,
          dividerMiddle, titleText, boldTitleText, valueText);
    }
    // id still holds the lookup that broke out of the block, e.g. R.id.dividerMiddle when the
    // first three were found. getResourceName turns it into the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
