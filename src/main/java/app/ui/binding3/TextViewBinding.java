/*
 * Wraps a layout whose root is itself a TextView: bind casts the given view and uses it as both
 * root and firstText, and throws a NullPointerException only for a null view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

public final class TextViewBinding implements androidx.viewbinding.ViewBinding {
  public final TextView root;

  public final TextView firstText;

  public TextViewBinding(TextView root, TextView firstText) {
    this.root = root;
    this.firstText = firstText;
  }

  @Override
  public TextView getRoot() {
    return root;
  }

  public static TextViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView firstText = (TextView) rootView;

    return new TextViewBinding(firstText, firstText);
  }
}
