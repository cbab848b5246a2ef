/*
 * Binds the drawable_text_pair layout, whose root is a LinearLayout, to typed references for two
 * LinearLayouts and two DrawableTextViews. inflate builds the view tree and passes it to bind.
 * bind looks up each child by ID and either returns a binding that holds all five views or throws
 * with the name of the first ID it could not find. The fields are final and set once in the
 * constructor, so a binding always points at the tree it was built from.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.js.custom.widget.DrawableTextView;

import res.LayoutIds;
import res.ViewIds;

public final class DrawableTextPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final DrawableTextView firstAction;

  @NonNull
  public final DrawableTextView secondAction;

  public DrawableTextPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull DrawableTextView firstAction,
      @NonNull DrawableTextView secondAction) {
    this.rootView = rootView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawableTextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing false makes the inflater return the new layout itself rather than root, so bind
    // searches the right tree. root is still passed so the layout params are resolved against it.
    View view = inflater.inflate(LayoutIds.drawable_text_pair, root, false);
    // When attachToRoot is true, root must be non-null, because addView is called on it directly.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static DrawableTextPairBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so after a break it names the view that was not
    // found.
    missingId: {
      id = ViewIds.left_layout;
      LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = ViewIds.right_layout;
      LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = ViewIds.first_action_text;
      DrawableTextView firstAction = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstAction == null) {
        break missingId;
      }

      id = ViewIds.second_action_text;
      DrawableTextView secondAction = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondAction == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given rootView is not a LinearLayout.
      return new DrawableTextPairBinding((LinearLayout) rootView, leftLayout, rightLayout,
          firstAction, secondAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
