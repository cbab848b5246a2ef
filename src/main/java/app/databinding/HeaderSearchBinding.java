/*
 * Binds an already inflated search header whose root is a ConstraintLayout: two buttons, two plain
 * views, a search view, three text views and an included layout that gets its own nested binding.
 * There is no inflate method, so callers inflate the layout elsewhere and pass the root to bind.
 * bind resolves the children in a fixed order and throws on the first one missing. The root
 * appears twice in the result, as rootView and as container.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.searchview.SearchView;
import com.ch999.lib.view.textview.JiujiMediumBoldButton;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import app.res.ViewIds;
import app.ui.binding3.LottieOnlyBinding;

public final class HeaderSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JiujiMediumBoldButton buttonOne;

  @NonNull
  public final JiujiMediumBoldButton buttonTwo;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * Nested binding for the included layout, built by LottieOnlyBinding.bindView from the view
   * found under ViewIds.includedLayout.
   */
  @NonNull
  public final LottieOnlyBinding includedBinding;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final JiujiMediumBoldTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public HeaderSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull JiujiMediumBoldButton buttonOne, @NonNull JiujiMediumBoldButton buttonTwo,
      @NonNull View viewOne, @NonNull View viewTwo, @NonNull LottieOnlyBinding includedBinding,
      @NonNull ConstraintLayout container, @NonNull SearchView searchView,
      @NonNull TextView textView, @NonNull JiujiMediumBoldTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.includedBinding = includedBinding;
    this.container = container;
    this.searchView = searchView;
    this.textView = textView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.buttonOne;
      JiujiMediumBoldButton buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = ViewIds.buttonTwo;
      JiujiMediumBoldButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = ViewIds.viewOne;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = ViewIds.viewTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = ViewIds.includedLayout;
      // Only the included layout's root is looked up here; its own children are handled by
      // bindView on the next line. Anything thrown from that call propagates directly and is not
      // turned into the missing-id message below.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      LottieOnlyBinding binding_includedBinding = LottieOnlyBinding.bindView(includedBinding);

      // container needs no lookup because it is the root itself, so it can never be missing. A
      // root that is not a ConstraintLayout fails this cast before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.headerSearch;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.headerText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.headerTitle;
      JiujiMediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.headerSubtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new HeaderSearchBinding((ConstraintLayout) rootView, buttonOne, buttonTwo, viewOne,
          viewTwo, binding_includedBinding, container, searchView, textView, titleText,
          subtitleText);
    }
    // id holds the last value assigned before the break, so the message names the first view
    // missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
