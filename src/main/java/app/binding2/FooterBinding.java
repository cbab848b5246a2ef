/*
 * Wraps a layout whose root is itself a ClassicsFooter refresh footer, so there are no child views
 * to find. inflate builds LayoutIds.footer, and bind only checks for null and casts the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import androidx.viewbinding.ViewBinding;
import res.LayoutIds;

public final class FooterBinding implements ViewBinding {
  public final ClassicsFooter rootView;

  public FooterBinding(ClassicsFooter rootView) {
    this.rootView = rootView;
  }

  @Override
  public ClassicsFooter getRoot() {
    return rootView;
  }

  public static FooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FooterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FooterBinding bind(View rootView) {
    // Needed because no child lookup touches rootView first, and casting null would succeed,
    // silently producing a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    return new FooterBinding((ClassicsFooter) rootView);
  }
}
