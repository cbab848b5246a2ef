/*
 * Binds a frame-layout root with one required text view. inflate inflates the layout without
 * attaching, adds it to the parent when asked and passes the root to bind, which throws when the
 * text view is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

public final class FrameTextBinding implements ViewBinding {
  public final TextView text;

  public final FrameLayout root;

  public FrameTextBinding(FrameLayout root, TextView text) {
    this.root = root;
    this.text = text;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FrameTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Here the parent only supplies layout params; attaching is left to the flag check, so a false
    // flag returns a detached root.
    View root = inflater.inflate(res.LayoutIds.frameText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameTextBinding bind(View view) {
    int id;
      // With only one child, any failure names labelText, the same ID that TwoImageTextBinding
      // uses for its label.
      id = res.IdRes.labelText;
      TextView text = ViewBindings.findChildViewById(view, id);
      if (text != null) {
        return new FrameTextBinding((FrameLayout) view, text);
      }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
