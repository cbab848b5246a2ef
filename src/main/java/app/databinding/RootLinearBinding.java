/*
 * View binding whose layout is a single LinearLayout with no referenced children. bind only checks
 * for null and casts the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class RootLinearBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RootLinearBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RootLinearBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming the parameter before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // A root that is not a LinearLayout throws ClassCastException.
    return new RootLinearBinding((LinearLayout) rootView);
  }

}
