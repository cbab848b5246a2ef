/*
 * Wraps a layout whose root is itself an AppCompatTextView, exposing that one view as both root
 * and textView. inflate follows the same detached inflate, optional attach, then bind path as the
 * other view bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import cf.LayoutIds;

public final class TextItemBinding implements ViewBinding {
  public final AppCompatTextView root;

  public final AppCompatTextView textView;

  public TextItemBinding(AppCompatTextView root, AppCompatTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  public static TextItemBinding bind(View view) {
    // No child lookup is needed, so the only failure is a null view, reported as
    // NullPointerException with the message rootView. A root of any other type fails the cast with
    // ClassCastException.
    if (view != null) {
      // The root view is also the only text view of this layout
      AppCompatTextView textView = (AppCompatTextView)view;
      // Both fields point at the same view object, so anything set through one is seen through the
      // other.
      return new TextItemBinding(textView, textView); 
    }
    throw new NullPointerException("rootView");
  }

  public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.textItem, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public AppCompatTextView getRoot() {
    return this.root;
  }
}
