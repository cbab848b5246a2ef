/*
 * Binds the item_star_level_explain row, a LinearLayout root with one image view and one text view
 * found by id. inflate creates the layout detached and attaches it when asked. bind looks up the
 * image first, then the text, and throws a NullPointerException naming the first missing id
 * instead of returning a partial binding.
 */
package com.ch999.soldalin.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.contact.R;

/**
 * A view Binding object can inflate XML layout resources and provide direct access to all
 * {@link View}s with an ID in the corresponding layout.
 *
 * <p>To get an instance of a binding class, use the static {@code inflate} method.
 */
@SuppressWarnings("unused")
public final class ItemStarLevelExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStarLevelExplainImg;

  @NonNull
  public final TextView tvStarLevelExplainText;

  private ItemStarLevelExplainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStarLevelExplainImg, @NonNull TextView tvStarLevelExplainText) {
    this.rootView = rootView;
    this.ivStarLevelExplainImg = ivStarLevelExplainImg;
    this.tvStarLevelExplainText = tvStarLevelExplainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarLevelExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarLevelExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_star_level_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarLevelExplainBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup returned null; a missing image is reported
    // before the text is even searched.
    int id;
    missingId: {
      id = R.id.iv_star_level_explain_img;
      ImageView ivStarLevelExplainImg = rootView.findViewById(id);
      if (ivStarLevelExplainImg == null) {
        break missingId;
      }

      id = R.id.tv_star_level_explain_text;
      TextView tvStarLevelExplainText = rootView.findViewById(id);
      if (tvStarLevelExplainText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemStarLevelExplainBinding((LinearLayout) rootView, ivStarLevelExplainImg,
          tvStarLevelExplainText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
