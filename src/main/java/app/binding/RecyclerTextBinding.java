/*
 * Binds LayoutIds.recyclerText, a LinearLayout root holding a label TextView and a RecyclerView.
 * inflate creates the tree and bind finds both children by ID. If either is absent, bind throws
 * with the missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class RecyclerTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView textRecyclerView;

  /**
   * The parameter order (RecyclerView first, label second) differs from the field declaration
   * order. bind passes its arguments in this constructor order.
   */
  public RecyclerTextBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView textRecyclerView, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.textRecyclerView = textRecyclerView;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is what bind receives. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(LayoutIds.recyclerText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // textRecyclerView is checked before labelText, so if both are missing the error names
      // ViewIds.textRecyclerView.
      id = ViewIds.textRecyclerView;
      RecyclerView textRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (textRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RecyclerTextBinding((LinearLayout) rootView, textRecyclerView, labelText);
    }
    // Only reachable through a break, so id is the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
