/*
 * Binds the custom tips dialog layout: btnCancel and btnOk TextViews in a button row, a close
 * ImageView, a title container, a MaxHeightScrollView, the tipInfo and tvTitle TextViews, and two
 * divider views. Either inflate overload inflates R.layout.dialog_custom_tips and passes the root
 * to bind, which resolves all ten child views by ID in a fixed order. If any of them is absent,
 * bind throws NullPointerException naming the first one it could not find. Otherwise it returns a
 * binding whose final fields keep those views.
 */
package com.ch999.soldalin.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.View.MaxHeightScrollView;
import com.ch999.soldalin.base.R;

public final class DialogCustomTipsBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot; bind casts the view it receives to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivDctClose;

  @NonNull
  public final LinearLayout layoutBtn;

  @NonNull
  public final RelativeLayout layoutDialogTitle;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView tipInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDialogButtonDivider;

  @NonNull
  public final View viewDialogTitleDivider;

  private DialogCustomTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull ImageView ivDctClose, @NonNull LinearLayout layoutBtn,
      @NonNull RelativeLayout layoutDialogTitle, @NonNull MaxHeightScrollView scrollView,
      @NonNull TextView tipInfo, @NonNull TextView tvTitle,
      @NonNull View viewDialogButtonDivider, @NonNull View viewDialogTitleDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivDctClose = ivDctClose;
    this.layoutBtn = layoutBtn;
    this.layoutDialogTitle = layoutDialogTitle;
    this.scrollView = scrollView;
    this.tipInfo = tipInfo;
    this.tvTitle = tvTitle;
    this.viewDialogButtonDivider = viewDialogButtonDivider;
    this.viewDialogTitleDivider = viewDialogTitleDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the dialog's own root; the addView
    // below runs only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_custom_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step records the ID before the lookup, so breaking out leaves the absent view's ID in
    // id. For example, if btn_cancel, btn_ok and iv_dct_close are found but layout_btn is not, the
    // remaining six lookups are skipped and the message names layout_btn. Each assignment from
    // findViewById also casts to the declared type, so a view of the wrong class throws
    // ClassCastException instead.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_dct_close;
      ImageView ivDctClose = rootView.findViewById(id);
      if (ivDctClose == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = rootView.findViewById(id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.layout_dialog_title;
      RelativeLayout layoutDialogTitle = rootView.findViewById(id);
      if (layoutDialogTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      MaxHeightScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip_info;
      TextView tipInfo = rootView.findViewById(id);
      if (tipInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_dialog_button_divider;
      View viewDialogButtonDivider = rootView.findViewById(id);
      if (viewDialogButtonDivider == null) {
        break missingId;
      }

      id = R.id.view_dialog_title_divider;
      View viewDialogTitleDivider = rootView.findViewById(id);
      if (viewDialogTitleDivider == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new DialogCustomTipsBinding((LinearLayout) rootView, btnCancel, btnOk, ivDctClose,
          layoutBtn, layoutDialogTitle, scrollView, tipInfo, tvTitle, viewDialogButtonDivider,
          viewDialogTitleDivider);
    }
    // Converts the numeric ID into its resource name so the exception says which view could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
