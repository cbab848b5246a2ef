/*
 * Binds a ConstraintLayout-rooted layout to an ImageView, a CustomToolBar, three TextViews and a
 * divider View. The one-argument inflate delegates with no parent and no attach. The
 * three-argument form builds the tree from LayoutRes.i and calls bind, which looks up the six
 * children in a fixed order and throws a NullPointerException naming the first missing ID.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;

public final class ToolbarImageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as View, so any widget under ResourceIds.v5 satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Parameters run image, toolbar, texts, then divider; the call at the end of bind must keep this
   * order, because the compiler cannot tell the three TextViews apart.
   */
  public ToolbarImageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imageView, @NonNull final CustomToolBar toolbar,
      @NonNull final TextView firstText, @NonNull final TextView secondText,
      @NonNull final TextView thirdText, @NonNull final View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstText = firstText;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarImageBinding inflate(@NonNull final LayoutInflater inflater) {
    // The root is returned unattached, so the caller must add getRoot() to a window or parent
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarImageBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated against parent only for its layout params; with attachToParent true, a
    // null parent fails at addView, and with false, adding the view is left to the caller.
    View root = inflater.inflate(LayoutRes.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarImageBinding bind(@NonNull final View rootView) {
    String missingId;
    int id;
    id = ResourceIds.N0;
    ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.M2;
    // findChildViewById is generic, so a view of another class under this ID fails with
    // ClassCastException here rather than with the missing-view message.
    CustomToolBar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.d3;
    TextView firstText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (firstText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.o3;
    TextView secondText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (secondText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.W4;
    TextView thirdText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (thirdText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.v5;
    View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ToolbarImageBinding((ConstraintLayout) rootView, imageView, toolbar, firstText, secondText, thirdText, divider);
  }
}
