/*
 * Holds typed references to the root LinearLayout of an inflated row and its two required
 * children, a text label and a round action button. Callers either inflate the layout through
 * inflate, which hands the new root to bind, or call bind on a root they already have. bind looks
 * each child up by ID and either builds the holder or throws, naming the first ID it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cf.LayoutIds;
import cf.ViewIds;
import com.ch999.soldalin.base.vew.widget.RoundButton;

public final class ActionTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final RoundButton actionButton;

  public ActionTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView label,
      @NonNull RoundButton actionButton) {
    this.rootView = rootView;
    this.label = label;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // and bind needs that root; the parent still supplies layout params. A true flag with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.actionText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.labelButton;
      RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ActionTextBinding((LinearLayout) rootView, label, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
