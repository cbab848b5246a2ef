/*
 * Binds the bottom popup list dialog layout, which holds a close ImageView, a RecyclerView and a
 * title TextView under a LinearLayout root. inflate loads R.layout.bottom_pop_lsit_dialog_layout
 * and passes the root to bind. bind resolves the three children by ID and either returns the
 * binding or throws, naming the first child it could not find.
 */
package com.ch999.soldalin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.base.R;

public final class BottomPopLsitDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPartPopupClose;

  @NonNull
  public final RecyclerView rlvPartPopupRecycler;

  @NonNull
  public final TextView tvPartPopupTitle;

  private BottomPopLsitDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPartPopupClose, @NonNull RecyclerView rlvPartPopupRecycler,
      @NonNull TextView tvPartPopupTitle) {
    this.rootView = rootView;
    this.ivPartPopupClose = ivPartPopupClose;
    this.rlvPartPopupRecycler = rlvPartPopupRecycler;
    this.tvPartPopupTitle = tvPartPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPopLsitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPopLsitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, and parent only
    // supplies layout params; attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.bottom_pop_lsit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPopLsitDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id always holds the ID being looked up, so a break leaves the missing one in it; with the
    // close icon present but the recycler absent, the error names rlv_part_popup_recycler.
    missingId: {
      id = R.id.iv_part_popup_close;
      ImageView ivPartPopupClose = rootView.findViewById(id);
      if (ivPartPopupClose == null) {
        break missingId;
      }

      id = R.id.rlv_part_popup_recycler;
      RecyclerView rlvPartPopupRecycler = rootView.findViewById(id);
      if (rlvPartPopupRecycler == null) {
        break missingId;
      }

      id = R.id.tv_part_popup_title;
      TextView tvPartPopupTitle = rootView.findViewById(id);
      if (tvPartPopupTitle == null) {
        break missingId;
      }

      // All three were found; casting rootView to LinearLayout throws ClassCastException for any
      // other root type.
      return new BottomPopLsitDialogLayoutBinding((LinearLayout) rootView, ivPartPopupClose,
          rlvPartPopupRecycler, tvPartPopupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
