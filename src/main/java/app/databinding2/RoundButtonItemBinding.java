/*
 * Binds a ConstraintLayout-rooted item layout to one ImageView, a RoundButton and six TextViews.
 * It can inflate LayoutRes.L itself or bind a subtree already inside another layout, as
 * RefreshToolbarBinding does. bind looks up the eight children one by one in a fixed order and
 * throws a NullPointerException naming the first missing ID, so a returned binding holds every
 * view.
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

import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class RoundButtonItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final RoundButton roundButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView thirdText;

  /**
   * The parameter order differs from the field declaration order; the constructor assigns by name,
   * so only the call in bind has to follow this order.
   */
  public RoundButtonItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView imageView, @NonNull final RoundButton roundButton,
      @NonNull final TextView firstText, @NonNull final TextView secondText,
      @NonNull final TextView thirdText, @NonNull final TextView fourthText,
      @NonNull final TextView fifthText, @NonNull final TextView sixthText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstText = firstText;
    this.fifthText = fifthText;
    this.fourthText = fourthText;
    this.roundButton = roundButton;
    this.secondText = secondText;
    this.sixthText = sixthText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundButtonItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated against parent only for its layout params; with attachToParent true, a
    // null parent fails at addView, and with false, adding the view is left to the caller.
    View root = inflater.inflate(LayoutRes.L, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundButtonItemBinding bind(@NonNull final View rootView) {
    String missingId;
    int id;
    id = ResourceIds.Q0;
    // Searches from rootView, so when this binding is nested, the IDs are resolved only inside the
    // item's own subtree.
    ImageView imageView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (imageView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.U1;
    RoundButton roundButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (roundButton == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The six texts are found in order from firstText to sixthText; the exception names whichever
    // ID is missing first, even if later ones are missing too.
    id = ResourceIds.p3;
    TextView firstText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (firstText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.q3;
    TextView secondText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (secondText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.r3;
    TextView thirdText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (thirdText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.s3;
    TextView fourthText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (fourthText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.t3;
    TextView fifthText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (fifthText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = ResourceIds.v3;
    TextView sixthText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    if (sixthText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Arguments follow the constructor's order, with the image and button before the texts;
    // swapping two TextViews would still compile but bind the wrong views.
    return new RoundButtonItemBinding((ConstraintLayout) rootView, imageView, roundButton, firstText, secondText, thirdText, fourthText, fifthText, sixthText);
  }
}
