/*
 * Wraps a layout whose single view is a TextView, exposing that view as both the root and
 * titleView. inflate attaches it to parent only on request and then delegates to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.R;

public final class TitleTextBinding implements ViewBinding {
  public final TextView rootView;

  public final TextView titleView;

  public TitleTextBinding(TextView rootView, TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static TitleTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even when not attaching; it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_module_title_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TitleTextBinding bind(View rootView) {
    // Casting null succeeds in Java, so without this check a binding with two null fields would be
    // built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is also the title view.
    TextView titleView = (TextView) rootView;

    // Both fields reference the same object; a root that is not a TextView has already failed at
    // the cast with ClassCastException.
    return new TitleTextBinding(titleView, titleView);
  }
}
