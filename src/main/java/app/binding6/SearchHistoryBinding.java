/*
 * Inflates the search history layout and holds direct references to its views. These are a back
 * image, a search icon, an included header wrapped as an IconLinearBinding, a list container, a
 * RecyclerView, a SearchView, a tag flow layout and a plain View. Both inflate overloads end in
 * bind, which looks up each view under the root in a fixed order and throws NullPointerException
 * naming the first missing id. getRoot returns the ConstraintLayout the layout is rooted at.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.IconLinearBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import app.resources.ids.Layouts;
import app.resources.ids.ViewIds;

import com.ch999.lib.view.searchview.SearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class SearchHistoryBinding implements ViewBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TagFlowLayout tagFlowLayout;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The included header is kept as its own binding rather than as a raw View.
   */
  @NonNull
  public final IconLinearBinding topBarInclude;

  public SearchHistoryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backImage, @NonNull ImageView searchIcon,
      @NonNull IconLinearBinding topBarInclude, @NonNull LinearLayout historyContainer,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull TagFlowLayout tagFlowLayout, @NonNull View emptyView) {
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.searchIcon = searchIcon;
    this.topBarInclude = topBarInclude;
    this.historyContainer = historyContainer;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.tagFlowLayout = tagFlowLayout;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets layout parameters come from parent, and the
    // view is then attached by hand; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(Layouts.layoutSearchHistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated ConstraintLayout root. Field names do not all match their ids:
   * for example searchIcon comes from ViewIds.iconImage, historyContainer from
   * ViewIds.listContainer and emptyView from ViewIds.bottomLine.
   */
  @NonNull
  public static SearchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.backImage;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ViewIds.headerInclude;
      View topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      // The header is wrapped only after its view is found, so a missing header is reported under
      // headerInclude instead of failing inside bindView.
      IconLinearBinding topBarInclude = IconLinearBinding.bindView(topBarView);

      id = ViewIds.listContainer;
      LinearLayout historyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = ViewIds.historyRecycler;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.tagFlowLayout;
      TagFlowLayout tagFlowLayout = (TagFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }

      id = ViewIds.bottomLine;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new SearchHistoryBinding((ConstraintLayout) rootView, backImage, searchIcon,
          topBarInclude, historyContainer, recyclerView, searchView, tagFlowLayout, emptyView);
    }
    // id still holds the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
