/*
 * Wraps a layout whose root is itself a ClassicsHeader refresh header, so there are no child views
 * to find. inflate builds LayoutIds.header, and bind only checks for null and casts the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import androidx.viewbinding.ViewBinding;
import res.LayoutIds;

public final class HeaderBinding implements ViewBinding {
  public final ClassicsHeader rootView;

  public HeaderBinding(ClassicsHeader rootView) {
    this.rootView = rootView;
  }

  @Override
  public ClassicsHeader getRoot() {
    return rootView;
  }

  public static HeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderBinding bind(View rootView) {
    // Needed because no child lookup touches rootView first, and casting null would succeed,
    // silently producing a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    return new HeaderBinding((ClassicsHeader) rootView);
  }
}
