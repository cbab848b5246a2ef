/*
 * Looks up the four child views of the activity_view_ord layout under a LinearLayout root and
 * keeps them as final fields. The inflate overloads inflate the layout and pass the root to bind.
 * bind throws a NullPointerException naming the first id it cannot find, and otherwise builds the
 * binding.
 */
package com.ch999.soldalin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.home.R;

public final class ActivityViewOrdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final TextView tvTitle;

  private ActivityViewOrdBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView ivClose, @NonNull TextView tryAgain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.ivClose = ivClose;
    this.tryAgain = tryAgain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewOrdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewOrdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_view_ord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewOrdBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, reported if it is missing.
    int id;
    // id is set before each lookup so that, on a break, it names the missing view.
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = (TextView) rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityViewOrdBinding((LinearLayout) rootView, content, ivClose, tryAgain,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
