/*
 * Binds the item_book layout to a ConstraintLayout root and eight required descendants: a cover
 * image, a RecyclerView, title and author text views, a divider, a SmartRefreshLayout, a
 * RelativeLayout container and a footer view. inflate builds the tree and passes it to bind. bind
 * resolves each id in a fixed sequence and throws on the first one it cannot find. The resolved
 * views are held in public final fields for the life of the binding.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import res.IdRes;
import res.LayoutIds;

public final class ItemBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final View footer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments come in lookup order (cover, list, title, divider, author, refresh layout,
   * container, footer), not in field order. Several share the type View or TextView, so swapping
   * two same-typed arguments would still compile and bind the wrong views.
   */
  public ItemBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull androidx.recyclerview.widget.RecyclerView list, @NonNull TextView titleText,
      @NonNull View divider, @NonNull TextView authorText, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout container, @NonNull View footer) {
    this.rootView = rootView;
    this.cover = cover;
    this.list = list;
    this.titleText = titleText;
    this.divider = divider;
    this.authorText = authorText;
    this.refreshLayout = refreshLayout;
    this.container = container;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(LayoutIds.item_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so at any break it names the view that failed. For
    // example, if cover, list and title are found but book_divider is not, the break leaves id
    // equal to book_divider and the message ends with that resource name.
    missingId: {
      id = IdRes.book_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }
      id = IdRes.book_list;
      androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = IdRes.book_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = IdRes.book_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = IdRes.book_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }
      id = IdRes.book_refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = IdRes.book_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = IdRes.book_footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // This cast runs only after every child lookup has succeeded, and it throws
      // ClassCastException when the root is not a ConstraintLayout.
      return new ItemBookBinding((ConstraintLayout) rootView, cover, list, titleText, divider,
          authorText, refreshLayout, container, footer);
    }
    // getResourceName turns the numeric id into its package:type/name form. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
