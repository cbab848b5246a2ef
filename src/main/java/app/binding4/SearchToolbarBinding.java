/*
 * Binds the search_toolbar layout, whose root is a LinearLayout. The binding exposes a
 * RoundButton, a FrameLayout, a RecyclerView, a SearchView, a CustomToolBar and a
 * JiujiMediumBoldTextView. Both inflate overloads end in bind. bind checks the six child IDs in
 * order and stops at the first one it cannot find. It then throws a NullPointerException with that
 * ID's resource name; otherwise it returns a binding holding every view.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.lib.view.searchview.SearchView;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import res.LayoutIds;
import res.ViewIds;

public final class SearchToolbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundButton button;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final JiujiMediumBoldTextView titleText;

  public SearchToolbarBinding(@NonNull LinearLayout rootView, @NonNull RoundButton button,
      @NonNull FrameLayout frame, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull CustomToolBar toolBar,
      @NonNull JiujiMediumBoldTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.frame = frame;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.toolBar = toolBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no parent and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating with false keeps the returned view as the search_toolbar root, which bind needs.
    // root, when non-null, supplies layout params.
    View view = inflater.inflate(LayoutIds.search_toolbar, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static SearchToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so a break reports that view. For example, a missing
    // search_view is reported after the button, frame and recycler are found.
    missingId: {
      id = ViewIds.round_button;
      RoundButton button = (RoundButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.frame_layout;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ViewIds.search_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_view;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.search_tool_bar;
      CustomToolBar toolBar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The view with ID title_text must be a JiujiMediumBoldTextView, or this cast throws
      // ClassCastException.
      id = ViewIds.title_text;
      JiujiMediumBoldTextView titleText = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SearchToolbarBinding((LinearLayout) rootView, button, frame, recyclerView,
          searchView, toolBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
