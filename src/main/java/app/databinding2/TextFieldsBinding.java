/*
 * Binds a ConstraintLayout-rooted layout to five TextViews and a plain divider View. inflate
 * builds the tree from LayoutRes.K and passes it to bind. bind resolves the six children by ID in
 * order, throws a NullPointerException on the first missing one, and otherwise returns a binding
 * whose fields are all final.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res2.LayoutRes;
import app.res2.ResourceIds;

public final class TextFieldsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so bind does not check its concrete type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Takes the texts before the divider, unlike the field order; fields are assigned by name, so
   * only the call in bind must follow this order.
   */
  public TextFieldsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView firstText, @NonNull final TextView secondText,
      @NonNull final TextView thirdText, @NonNull final TextView fourthText,
      @NonNull final TextView fifthText, @NonNull final View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated against parent only for its layout params; when attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(LayoutRes.K, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldsBinding bind(@NonNull final View rootView) {
    String missingId;
    int id;
    id = ResourceIds.l3;
    TextView firstText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (firstText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.K3;
    TextView secondText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (secondText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.V4;
    TextView thirdText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (thirdText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // ConstraintRecyclerTextBinding looks up its textView with this same ID; each binding searches
    // only its own root, so the shared ID does not clash.
    id = ResourceIds.c5;
    TextView fourthText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (fourthText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.f5;
    TextView fifthText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (fifthText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.r5;
    View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (divider == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Reached only when all six lookups succeed; the root must be a ConstraintLayout for the cast.
    return new TextFieldsBinding((ConstraintLayout) rootView, firstText, secondText, thirdText, fourthText, fifthText, divider);
  }
}
