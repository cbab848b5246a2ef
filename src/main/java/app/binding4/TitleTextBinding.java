/*
 * Binds the title_text layout, whose root is a ConstraintLayout, to two TextViews and a
 * JiujiMediumBoldTextView. inflate builds the layout, optionally adds it to root, and passes it to
 * bind. bind looks up three child IDs in order and returns a binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import res.LayoutIds;
import res.ViewIds;

public final class TitleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final JiujiMediumBoldTextView titleText;

  public TitleTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull JiujiMediumBoldTextView titleText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // false makes inflate return the new layout for bind. A true attachToRoot requires a non-null
    // root for addView.
    View view = inflater.inflate(LayoutIds.title_text, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static TitleTextBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the message names that view.
    missingId: {
      // firstText holds the view with ID title_text, while the titleText field holds the one with
      // ID bold_title_text.
      id = ViewIds.title_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.detail_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.bold_title_text;
      JiujiMediumBoldTextView titleText = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TitleTextBinding((ConstraintLayout) rootView, firstText, secondText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
