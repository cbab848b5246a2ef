/*
 * Wraps the item_my_film_server layout: a LinearLayout root with seven TextViews, one of them
 * named as a button. The views are found once and exposed as final fields. Both inflate overloads
 * end in bind, which resolves every child by id in a fixed order and fails on the first one it
 * cannot find. Callers fill the views themselves; nothing here stores or formats data.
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

public final class ItemMyFilmServerBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMyFilmServerPasting;

  @NonNull
  public final TextView tvMyFilmChangeAmount;

  @NonNull
  public final TextView tvMyFilmExpireDate;

  @NonNull
  public final TextView tvMyFilmServerImei;

  @NonNull
  public final TextView tvMyFilmServerProductName;

  @NonNull
  public final TextView tvMyFilmServerType;

  @NonNull
  public final TextView tvMyFilmServerUseCount;

  private ItemMyFilmServerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMyFilmServerPasting, @NonNull TextView tvMyFilmChangeAmount,
      @NonNull TextView tvMyFilmExpireDate, @NonNull TextView tvMyFilmServerImei,
      @NonNull TextView tvMyFilmServerProductName, @NonNull TextView tvMyFilmServerType,
      @NonNull TextView tvMyFilmServerUseCount) {
    this.rootView = rootView;
    this.btnMyFilmServerPasting = btnMyFilmServerPasting;
    this.tvMyFilmChangeAmount = tvMyFilmChangeAmount;
    this.tvMyFilmExpireDate = tvMyFilmExpireDate;
    this.tvMyFilmServerImei = tvMyFilmServerImei;
    this.tvMyFilmServerProductName = tvMyFilmServerProductName;
    this.tvMyFilmServerType = tvMyFilmServerType;
    this.tvMyFilmServerUseCount = tvMyFilmServerUseCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFilmServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach, so the root's layout params stay unset until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFilmServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the explicit addView so the
    // view is added at most once.
    View root = inflater.inflate(R.layout.item_my_film_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFilmServerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup overwrites id first, so a break leaves the failing id in place. For example, a
    // layout lacking tv_my_film_expire_date passes the first two checks and reports that id.
    missingId: {
      id = R.id.btn_my_film_server_pasting;
      TextView btnMyFilmServerPasting = rootView.findViewById(id);
      if (btnMyFilmServerPasting == null) {
        break missingId;
      }

      id = R.id.tv_my_film_change_amount;
      TextView tvMyFilmChangeAmount = rootView.findViewById(id);
      if (tvMyFilmChangeAmount == null) {
        break missingId;
      }

      id = R.id.tv_my_film_expire_date;
      TextView tvMyFilmExpireDate = rootView.findViewById(id);
      if (tvMyFilmExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_my_film_server_imei;
      TextView tvMyFilmServerImei = rootView.findViewById(id);
      if (tvMyFilmServerImei == null) {
        break missingId;
      }

      id = R.id.tv_my_film_server_product_name;
      TextView tvMyFilmServerProductName = rootView.findViewById(id);
      if (tvMyFilmServerProductName == null) {
        break missingId;
      }

      id = R.id.tv_my_film_server_type;
      TextView tvMyFilmServerType = rootView.findViewById(id);
      if (tvMyFilmServerType == null) {
        break missingId;
      }

      id = R.id.tv_my_film_server_use_count;
      TextView tvMyFilmServerUseCount = rootView.findViewById(id);
      if (tvMyFilmServerUseCount == null) {
        break missingId;
      }

      // Runs only when all seven views were found. Casting the root throws ClassCastException if
      // it is not a LinearLayout.
      return new ItemMyFilmServerBinding((LinearLayout) rootView, btnMyFilmServerPasting,
          tvMyFilmChangeAmount, tvMyFilmExpireDate, tvMyFilmServerImei, tvMyFilmServerProductName,
          tvMyFilmServerType, tvMyFilmServerUseCount);
    }
    // Converts the id into a readable resource name so the exception says which view the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
