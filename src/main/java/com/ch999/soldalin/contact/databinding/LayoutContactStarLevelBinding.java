/*
 * Holds the star-level layout's root LinearLayout, two inner LinearLayouts and two TextViews. An
 * instance is created by inflating layout_contact_star_level or by binding a view already inflated
 * from it. Inflation always goes through bind, which looks up the four views in a fixed order and
 * fails on the first one that is missing, so a returned instance never holds a null view.
 */
package com.ch999.soldalin.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.contact.R;

public final class LayoutContactStarLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llStarExplain;

  @NonNull
  public final LinearLayout llStarLevel;

  @NonNull
  public final TextView tvStarConfirm;

  @NonNull
  public final TextView tvStarTime;

  private LayoutContactStarLevelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llStarExplain, @NonNull LinearLayout llStarLevel,
      @NonNull TextView tvStarConfirm, @NonNull TextView tvStarTime) {
    this.rootView = rootView;
    this.llStarExplain = llStarExplain;
    this.llStarLevel = llStarLevel;
    this.tvStarConfirm = tvStarConfirm;
    this.tvStarTime = tvStarTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactStarLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactStarLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is added to it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_contact_star_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactStarLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step writes id before its lookup, so after a break, id names the view that was not
    // found. For example, if tv_star_confirm is missing, id holds R.id.tv_star_confirm even though
    // the two layouts checked before it were found.
    missingId: {
      id = R.id.ll_star_explain;
      LinearLayout llStarExplain = rootView.findViewById(id);
      if (llStarExplain == null) {
        break missingId;
      }

      id = R.id.ll_star_level;
      LinearLayout llStarLevel = rootView.findViewById(id);
      if (llStarLevel == null) {
        break missingId;
      }

      id = R.id.tv_star_confirm;
      TextView tvStarConfirm = rootView.findViewById(id);
      if (tvStarConfirm == null) {
        break missingId;
      }

      id = R.id.tv_star_time;
      TextView tvStarTime = rootView.findViewById(id);
      if (tvStarTime == null) {
        break missingId;
      }

      return new LayoutContactStarLevelBinding((LinearLayout) rootView, llStarExplain, llStarLevel,
          tvStarConfirm, tvStarTime);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
