/*
 * Abstract data-binding base for a layout with one CheckedTextView, kept as a final field that a
 * subclass fills through the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckedItemBinding extends ViewDataBinding {
  public final CheckedTextView checkedText;

  public CheckedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView checkedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedText = checkedText;
  }
}
