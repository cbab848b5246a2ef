/*
 * Gives typed access to an order list layout: a divider, a RecyclerView and two text views under a
 * ConstraintLayout root. inflate creates the view tree from the layout resource and hands it to
 * bind, and bind can also be called directly on an existing root. Lookups run in the order
 * divider, list, title text, subtitle, and the first one that returns null ends the search.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cf.LayoutIds;
import cf.ViewIds;

public final class OrderListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  public OrderListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView list, @NonNull TextView titleText, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.list = list;
    this.titleText = titleText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root; with attachToParent true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(LayoutIds.orderList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.orderDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.recycler;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // titleText comes from ViewIds.orderTitle and subtitle from ViewIds.title, so the two text
      // fields must not be swapped when the layout changes.
      id = ViewIds.orderTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.title;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new OrderListBinding((ConstraintLayout) rootView, divider, list, titleText, subtitle);
    }
    // Reached only through a break, with id still holding the failed ID; e.g. if divider and list
    // were found but orderTitle was not, orderTitle is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
