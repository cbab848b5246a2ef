/*
 * Wraps a LinearLayout that holds a title and a subtitle, both JiujiMediumBoldTextViews. It offers
 * only bind, not inflate, so the caller must pass a view tree that already exists. bind finds the
 * title first and then the subtitle.
 */
package app.binding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import ef.ViewIds;

public final class TitleSubtitleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final JiujiMediumBoldTextView subtitleText;

  @NonNull
  public final JiujiMediumBoldTextView titleText;

  public TitleSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull JiujiMediumBoldTextView titleText, @NonNull JiujiMediumBoldTextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * bind returns a binding only when both ids resolve inside rootView, and rootView itself must be
   * a LinearLayout.
   */
  @NonNull
  public static TitleSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.titleText;
      JiujiMediumBoldTextView titleText = (JiujiMediumBoldTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      // The subtitle is looked up only after the title was found. With both missing, the exception
      // names the title.
      JiujiMediumBoldTextView subtitleText = (JiujiMediumBoldTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new TitleSubtitleBinding((LinearLayout) rootView, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
