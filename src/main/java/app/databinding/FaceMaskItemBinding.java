/*
 * Wraps an inflated face-mask card whose ConstraintLayout root holds an avatar image, a
 * FaceMaskView, confirm and cancel buttons and three text views. The one-argument inflate
 * delegates with no parent and no attachment. The three-argument inflate creates the view tree and
 * passes its root to bind. bind resolves the seven children in a fixed order before calling the
 * constructor, and all fields are final, so a holder describes one view tree for its whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cf.LayoutIds;
import cf.ViewIds;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.soldalin.face.view.widget.FaceMaskView;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class FaceMaskItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FaceMaskView faceMask;

  @NonNull
  public final RoundButton confirmButton;

  @NonNull
  public final RoundButton cancelButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final JiujiMediumBoldTextView titleText;

  @NonNull
  public final TextView hint;

  public FaceMaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull FaceMaskView faceMask, @NonNull RoundButton confirmButton,
      @NonNull RoundButton cancelButton, @NonNull TextView subtitle,
      @NonNull JiujiMediumBoldTextView titleText, @NonNull TextView hint) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.faceMask = faceMask;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.subtitle = subtitle;
    this.titleText = titleText;
    this.hint = hint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceMaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, so the caller sets
    // them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceMaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.faceMaskItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceMaskItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the first missing child,
    // and later children are not searched once one fails. The subtitle field is read from
    // ViewIds.label and hint from ViewIds.title, so renaming either ID in the layout must be
    // matched here.
    missingId: {
      id = ViewIds.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ViewIds.faceMask;
      FaceMaskView faceMask = ViewBindings.findChildViewById(rootView, id);
      if (faceMask == null) {
        break missingId;
      }

      id = ViewIds.confirmButton;
      RoundButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.cancelButton;
      RoundButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      JiujiMediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, for
      // example when bind is called on a child view instead of the layout root.
      return new FaceMaskItemBinding((ConstraintLayout) rootView, avatar, faceMask, confirmButton,
          cancelButton, subtitle, titleText, hint);
    }
    // getResourceName turns the integer ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
