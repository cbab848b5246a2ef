/*
 * Binds a FrameLayout holding a single JiujiMediumBoldTextView, either inflated here or from an
 * existing root. bind throws, naming the title id, if that child is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class TitleTextBinding3 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final JiujiMediumBoldTextView titleText;

  public TitleTextBinding3(@NonNull FrameLayout rootView,
      @NonNull JiujiMediumBoldTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true. Even when the view is not attached,
    // parent is used to build the root's LayoutParams.
    View root = inflater.inflate(LayoutIds.titleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleTextBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.titleText;
      // ViewIds.titleText is the same id ImageTextBinding reads into textThree; each search is
      // confined to its own root's children.
      JiujiMediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new TitleTextBinding3((FrameLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
