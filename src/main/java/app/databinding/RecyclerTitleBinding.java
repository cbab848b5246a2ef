/*
 * View binding for a ConstraintLayout section with a divider, a RecyclerView, a header text and a
 * bold title text. inflate creates the layout from LayoutIds.recycler_title, attaches it on
 * request, then calls bind. bind fetches each child by ID and fails with the first missing ID's
 * resource name. The binding holds plain references and adds no behaviour of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.LayoutIds;
import app.ViewIds;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class RecyclerTitleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final JiujiMediumBoldTextView titleText;

  /**
   * Stores the five views unchecked; bind is what ensures they are all present.
   */
  public RecyclerTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView headerText,
      @NonNull JiujiMediumBoldTextView titleText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added by addView only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.recycler_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.divider_view;
      // No cast here, so a view of any class with this ID satisfies the divider.
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.title_recycler;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.title_header_text;
      // The header must be an AppCompatTextView and the title a JiujiMediumBoldTextView; a view
      // with the right ID but another class causes a ClassCastException.
      AppCompatTextView headerText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.title_bold_text;
      JiujiMediumBoldTextView titleText = (JiujiMediumBoldTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new RecyclerTitleBinding((ConstraintLayout) rootView, dividerView, recyclerView,
          headerText, titleText);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
