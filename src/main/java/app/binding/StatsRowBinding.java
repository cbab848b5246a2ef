/*
 * Binds LayoutIds.statsRow, a LinearLayout root with an inner LinearLayout and three TextViews.
 * inflate creates the tree and calls bind. bind finds each child by ID in constructor order and
 * throws naming the first missing ID; otherwise it returns an instance whose fields all refer to
 * found views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class StatsRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout statsLinearLayout;

  @NonNull
  public final TextView statsFirstText;

  @NonNull
  public final TextView statsSecondText;

  @NonNull
  public final TextView labelText;

  /**
   * Three TextView parameters sit side by side and bind fills them by position. Their order here
   * and in the call must match, or views would be bound to the wrong fields without any compile
   * error.
   */
  public StatsRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout statsLinearLayout,
      @NonNull TextView statsFirstText, @NonNull TextView statsSecondText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.statsLinearLayout = statsLinearLayout;
    this.statsFirstText = statsFirstText;
    this.statsSecondText = statsSecondText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root. A true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.statsRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsRowBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block used as a forward jump: success returns from inside it, and any missing
    // view breaks out to the throw below.
    missingId: {
      id = ViewIds.statsLinearLayout;
      LinearLayout statsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.statsFirstText;
      TextView statsFirstText = ViewBindings.findChildViewById(rootView, id);
      if (statsFirstText == null) {
        break missingId;
      }

      id = ViewIds.statsSecondText;
      TextView statsSecondText = ViewBindings.findChildViewById(rootView, id);
      if (statsSecondText == null) {
        break missingId;
      }

      // RecyclerTextBinding looks up the same ViewIds.labelText. Each lookup searches only below
      // its own rootView, so both layouts can use this ID.
      id = ViewIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StatsRowBinding((LinearLayout) rootView, statsLinearLayout, statsFirstText,
          statsSecondText, labelText);
    }
    // id still holds the ID of the lookup that broke out; getResourceName gives its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
