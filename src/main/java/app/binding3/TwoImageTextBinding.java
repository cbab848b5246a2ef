/*
 * Binds a constraint-layout root holding two image views and a text label. inflate builds the
 * layout detached, attaches it on request and passes the root to bind. bind looks up firstImage,
 * secondImage and labelText in order and throws naming the first absent one.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

public final class TwoImageTextBinding implements ViewBinding {
  public final ImageView firstImage;

  public final ImageView secondImage;

  public final TextView label;

  public final ConstraintLayout root;

  public TwoImageTextBinding(ConstraintLayout root, ImageView firstImage, ImageView secondImage,
      TextView label) {
    this.root = root;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static TwoImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Here the parent only supplies layout params; the flag check decides attachment.
    View root = inflater.inflate(res.LayoutIds.twoImageText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TwoImageTextBinding bind(View view) {
    // Updated before each lookup; if both images resolve but the label does not, the message names
    // labelText.
    int id;
      id = res.IdRes.firstImage;
      ImageView firstImage = ViewBindings.findChildViewById(view, id);
      if (firstImage != null) {
        id = res.IdRes.secondImage;
        ImageView secondImage = ViewBindings.findChildViewById(view, id);
        if (secondImage != null) {
          // The label uses the labelText ID that FrameTextBinding also resolves for its single
          // text view.
          id = res.IdRes.labelText;
          TextView label = ViewBindings.findChildViewById(view, id);
          if (label != null) {
            // The two images share a type, so swapping firstImage and secondImage here would
            // compile but bind each field to the other view.
            return new TwoImageTextBinding((ConstraintLayout) view, firstImage, secondImage, label);
          }
        }
      }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
