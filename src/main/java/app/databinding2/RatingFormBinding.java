/*
 * Holds typed references to the rating form's views: a ConstraintLayout root with a
 * DeleteEditText, a FrameLayout, a RatingBar, four TextViews and two divider Views. Either inflate
 * overload passes the new tree to bind, which also accepts a tree the caller inflated. bind looks
 * up all nine children by resource ID in declaration order. It builds the holder only if every
 * lookup succeeds; otherwise it throws with the missing view's resource name.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import moduleres.Layouts;
import app.res2.ResourceIds;

import com.js.custom.widget.DeleteEditText;

public final class RatingFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DeleteEditText inputField;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  public RatingFormBinding(@NonNull ConstraintLayout root, @NonNull DeleteEditText inputField,
      @NonNull FrameLayout container, @NonNull RatingBar ratingBar, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView priceView, @NonNull TextView countView,
      @NonNull View divider1, @NonNull View divider2) {
    this.root = root;
    this.inputField = inputField;
    this.container = container;
    this.ratingBar = ratingBar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.countView = countView;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RatingFormBinding bind(@NonNull View rootView) {
    // Set as part of each lookup, so after a break it names the view that was not found.
    int id;
    // The labeled block lets any missing view jump straight to the error path. For example, if
    // rating_price is absent, the five earlier views are found, id equals rating_price, and
    // countView and both dividers are never searched.
    missingId: {
      DeleteEditText inputField = ViewBindings.findChildViewById(rootView, id = ResourceIds.rating_input);
      if (inputField == null) {
        break missingId;
      }

      FrameLayout container = ViewBindings.findChildViewById(rootView, id = ResourceIds.rating_container);
      if (container == null) {
        break missingId;
      }

      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id = ResourceIds.rating_bar);
      if (ratingBar == null) {
        break missingId;
      }

      TextView titleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.rating_title);
      if (titleView == null) {
        break missingId;
      }

      TextView subtitleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.rating_subtitle);
      if (subtitleView == null) {
        break missingId;
      }

      TextView priceView = ViewBindings.findChildViewById(rootView, id = ResourceIds.rating_price);
      if (priceView == null) {
        break missingId;
      }

      TextView countView = ViewBindings.findChildViewById(rootView, id = ResourceIds.rating_count);
      if (countView == null) {
        break missingId;
      }

      // Both dividers are typed as plain View, so whatever view class carries these IDs passes the
      // lookup.
      View divider1 = ViewBindings.findChildViewById(rootView, id = ResourceIds.rating_divider1);
      if (divider1 == null) {
        break missingId;
      }

      View divider2 = ViewBindings.findChildViewById(rootView, id = ResourceIds.rating_divider2);
      if (divider2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is another type fails here with
      // ClassCastException.
      return new RatingFormBinding((ConstraintLayout) rootView, inputField, container, ratingBar,
          titleView, subtitleView, priceView, countView, divider1, divider2);
    }
    // getResourceName itself throws Resources.NotFoundException if the ID is unknown to the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RatingFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the form root. Attaching happens afterwards
    // with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(Layouts.rating_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
