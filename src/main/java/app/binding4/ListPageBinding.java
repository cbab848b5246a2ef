/*
 * Wraps a page with a toolbar, a bold title, a plain title, a divider and two RecyclerViews
 * (listView and gridView) under a ConstraintLayout root. inflate builds LayoutIds.listPage, and
 * bind resolves the six children in a fixed order before calling the constructor. The constructor
 * takes its arguments in that lookup order, not in field order, so a new view must be added to the
 * lookup, the argument list and the assignments together.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import ef.LayoutIds;
import ef.ViewIds;

public final class ListPageBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final JiujiMediumBoldTextView boldTitle;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View viewLine;

  @NonNull
  public final CustomToolBar toolbar;

  public ListPageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView,
      @NonNull View viewLine, @NonNull TextView titleText, @NonNull RecyclerView gridView,
      @NonNull JiujiMediumBoldTextView boldTitle, @NonNull CustomToolBar toolbar) {
    this.rootView = rootView;
    this.boldTitle = boldTitle;
    this.gridView = gridView;
    this.listView = listView;
    this.titleText = titleText;
    this.viewLine = viewLine;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attachment. The root then gets no parent layout params
    // until it is placed somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.listPage, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so bind still sees the whole view tree whether or
      // not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order listView, viewLine, listTitleText, gridView, boldTitle,
    // toolbar. The first null one stops the sequence, and the exception names it.
    missingId: {
      id = ViewIds.listView;
      RecyclerView listView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.viewLine;
      // viewLine needs no cast because its field is typed as a plain View, so any view type with
      // that id is accepted.
      View viewLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The id used here is ViewIds.listTitleText, and its result fills the titleText field.
      id = ViewIds.listTitleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.gridView;
      RecyclerView gridView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = ViewIds.boldTitle;
      JiujiMediumBoldTextView boldTitle = (JiujiMediumBoldTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (boldTitle == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      CustomToolBar toolbar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException before the
      // binding exists.
      return new ListPageBinding((ConstraintLayout) rootView, listView, viewLine, titleText,
          gridView, boldTitle, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
