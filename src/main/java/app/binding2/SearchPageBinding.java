/*
 * Inflates or wraps a search page: a LinearLayout root with an icon, a header, two RecyclerViews,
 * a SearchView, and title, subtitle and price texts. Both inflate overloads end in bind, which
 * finds the children by ID in field order and throws NullPointerException naming the first one
 * missing. The root is reused as the subList field, so getRoot and subList return the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.searchview.SearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class SearchPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout header;

  /**
   * Found by ViewIds.list. The second RecyclerView is found by ViewIds.secondList but stored as
   * recyclerView.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * Not a separate child: bind fills this field with the root view itself.
   */
  @NonNull
  public final LinearLayout subList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  public SearchPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout header, @NonNull RecyclerView list, @NonNull LinearLayout subList,
      @NonNull RecyclerView recyclerView, @NonNull SearchView searchView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.icon = icon;
    this.header = header;
    this.list = list;
    this.subList = subList;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent, when given, only supplies layout parameters.
    View root = inflater.inflate(LayoutIds.searchPage, parent, false);
    // addView is called on parent directly, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPageBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so breaking out leaves the first missing view's
    // ID for the message. For example, if icon and header exist but list does not, the error names
    // ViewIds.list.
    missingId: {
      id = ViewIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The root layout itself is exposed under this field
      LinearLayout subList = (LinearLayout) rootView;

      // The field is called recyclerView, but the lookup uses ViewIds.secondList.
      id = ViewIds.secondList;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // subList is also passed as the root. Both come from the same cast of rootView, so getRoot
      // and subList refer to one view.
      return new SearchPageBinding(subList, icon, header, list, subList,
          recyclerView, searchView, titleText, subtitleText, priceText);
    }
    // This point is reached only through a break, after one of the lookups above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
