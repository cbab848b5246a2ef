/*
 * Wraps the item_my_film layout: a LinearLayout root holding one LinearLayout and seven TextViews,
 * each resolved once and kept in a final field. Both inflate overloads build the view tree and
 * hand it to bind. bind looks up each child by id in a fixed order and either returns a fully
 * populated binding or throws, naming the first id it could not find. Callers write to the public
 * views directly; the class holds no data of its own.
 */
package com.ch999.soldalin.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.user.R;

public final class ItemMyFilmBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMyFilmService;

  @NonNull
  public final TextView tvMyFilmBuyDate;

  @NonNull
  public final TextView tvMyFilmInventory;

  @NonNull
  public final TextView tvMyFilmOrder;

  @NonNull
  public final TextView tvMyFilmOrderNumber;

  @NonNull
  public final TextView tvMyFilmPrice;

  @NonNull
  public final TextView tvMyFilmProductName;

  @NonNull
  public final TextView tvMyFilmRoute;

  private ItemMyFilmBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMyFilmService, @NonNull TextView tvMyFilmBuyDate,
      @NonNull TextView tvMyFilmInventory, @NonNull TextView tvMyFilmOrder,
      @NonNull TextView tvMyFilmOrderNumber, @NonNull TextView tvMyFilmPrice,
      @NonNull TextView tvMyFilmProductName, @NonNull TextView tvMyFilmRoute) {
    this.rootView = rootView;
    this.llMyFilmService = llMyFilmService;
    this.tvMyFilmBuyDate = tvMyFilmBuyDate;
    this.tvMyFilmInventory = tvMyFilmInventory;
    this.tvMyFilmOrder = tvMyFilmOrder;
    this.tvMyFilmOrderNumber = tvMyFilmOrderNumber;
    this.tvMyFilmPrice = tvMyFilmPrice;
    this.tvMyFilmProductName = tvMyFilmProductName;
    this.tvMyFilmRoute = tvMyFilmRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFilmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Passing false
    // stops the inflater from attaching, so the view is attached at most once, by the addView
    // below.
    View root = inflater.inflate(R.layout.item_my_film, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFilmBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so after a break it still holds the id that failed. For
    // example, if tv_my_film_order is absent, the first three lookups succeed and the message
    // names tv_my_film_order.
    missingId: {
      id = R.id.ll_my_film_service;
      LinearLayout llMyFilmService = rootView.findViewById(id);
      if (llMyFilmService == null) {
        break missingId;
      }

      id = R.id.tv_my_film_buy_date;
      TextView tvMyFilmBuyDate = rootView.findViewById(id);
      if (tvMyFilmBuyDate == null) {
        break missingId;
      }

      id = R.id.tv_my_film_inventory;
      TextView tvMyFilmInventory = rootView.findViewById(id);
      if (tvMyFilmInventory == null) {
        break missingId;
      }

      id = R.id.tv_my_film_order;
      TextView tvMyFilmOrder = rootView.findViewById(id);
      if (tvMyFilmOrder == null) {
        break missingId;
      }

      id = R.id.tv_my_film_order_number;
      TextView tvMyFilmOrderNumber = rootView.findViewById(id);
      if (tvMyFilmOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_my_film_price;
      TextView tvMyFilmPrice = rootView.findViewById(id);
      if (tvMyFilmPrice == null) {
        break missingId;
      }

      id = R.id.tv_my_film_product_name;
      TextView tvMyFilmProductName = rootView.findViewById(id);
      if (tvMyFilmProductName == null) {
        break missingId;
      }

      id = R.id.tv_my_film_route;
      TextView tvMyFilmRoute = rootView.findViewById(id);
      if (tvMyFilmRoute == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. The cast throws ClassCastException
      // if the given root is not a LinearLayout.
      return new ItemMyFilmBinding((LinearLayout) rootView, llMyFilmService, tvMyFilmBuyDate,
          tvMyFilmInventory, tvMyFilmOrder, tvMyFilmOrderNumber, tvMyFilmPrice, tvMyFilmProductName,
          tvMyFilmRoute);
    }
    // getResourceName turns the numeric id into its full resource name for the message. The
    // NullPointerException is the only way bind reports an absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
