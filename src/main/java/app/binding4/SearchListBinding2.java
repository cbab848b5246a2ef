/*
 * Wraps a search screen: a toolbar, a SearchView, header and content LinearLayouts, two
 * RoundButtons, a RecyclerView and one included layout, all under a ConstraintLayout root. inflate
 * builds LayoutIds.searchList and calls bind. bind finds each child by id and stores the included
 * layout as a nested DualListBinding rather than as a raw View. Any missing id ends the lookups
 * with an exception naming that id.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.lib.view.searchview.SearchView;

import ef.LayoutIds;
import ef.ViewIds;

public final class SearchListBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RoundButton firstButton;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * This holds a DualListBinding built from the included view, so the included layout's children
   * are reached through this object.
   */
  @NonNull
  public final DualListBinding includedBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RoundButton secondButton;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final CustomToolBar toolbar;

  public SearchListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull DualListBinding includedBinding, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout contentLayout, @NonNull RoundButton firstButton,
      @NonNull RoundButton secondButton, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView, @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.includedBinding = includedBinding;
    this.contentLayout = contentLayout;
    this.firstButton = firstButton;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.secondButton = secondButton;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // This overload calls the three-argument inflate with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.searchList, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent. The view is attached only after inflation
      // and before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding2 bind(@NonNull View rootView) {
    int id;
    // The eight lookups run in a fixed order, starting with the included layout. id keeps the last
    // id tried, so the exception after the block names the first one that was missing.
    missingId: {
      id = ViewIds.includedLayout;
      View includedBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The included root is bound right after it is found, before the other lookups, and only the
      // nested binding is kept.
      DualListBinding binding_includedBinding = DualListBinding.bind(includedBinding);

      id = ViewIds.headerLayout;
      LinearLayout headerLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.firstButton;
      RoundButton firstButton = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      RoundButton secondButton = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The RecyclerView comes from ViewIds.searchRecyclerView, and the toolbar comes from
      // ViewIds.searchToolbar further down.
      id = ViewIds.searchRecyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = (SearchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.searchToolbar;
      CustomToolBar toolbar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor takes its arguments in lookup order, with the nested binding in place of
      // the included view. The root must be a ConstraintLayout for the cast to succeed.
      return new SearchListBinding2((ConstraintLayout) rootView, binding_includedBinding,
          headerLayout, contentLayout, firstButton, secondButton, recyclerView, searchView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown whose message ends with the resource name, such as the name
    // behind ViewIds.headerLayout if only that view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
