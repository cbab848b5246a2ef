/*
 * Holds typed references to the views of the activity_list layout: a ConstraintLayout root, a
 * RecyclerView, a CustomToolBar, three TextViews and two ImageViews. There are two ways in:
 * inflate one of the inflate overloads, or hand an existing view tree to bind. Both end in bind,
 * which looks up every child by resource ID and builds the holder, or throws if any required view
 * is absent. All fields are final and set once in the constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import moduleres.Layouts;
import app.res2.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;

public final class ActivityListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView emptyView;

  public ActivityListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull CustomToolBar toolbar, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull ImageView iconView, @NonNull ImageView avatarView, @NonNull TextView emptyView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.avatarView = avatarView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // Each lookup assigns this before its null check, so when a break leaves the block it still
    // holds the ID of the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so only a fully
    // resolved tree reaches the constructor. The lookups run in field order and stop at the first
    // null. For example, if list_title is absent, the recycler and toolbar are found, but
    // subtitle, icon, avatar and empty are never searched.
    missingId: {
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = ResourceIds.list_recycler);
      if (recyclerView == null) {
        break missingId;
      }

      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id = ResourceIds.list_toolbar);
      if (toolbar == null) {
        break missingId;
      }

      TextView titleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.list_title);
      if (titleView == null) {
        break missingId;
      }

      TextView subtitleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.list_subtitle);
      if (subtitleView == null) {
        break missingId;
      }

      ImageView iconView = ViewBindings.findChildViewById(rootView, id = ResourceIds.list_icon);
      if (iconView == null) {
        break missingId;
      }

      ImageView avatarView = ViewBindings.findChildViewById(rootView, id = ResourceIds.list_avatar);
      if (avatarView == null) {
        break missingId;
      }

      TextView emptyView = ViewBindings.findChildViewById(rootView, id = ResourceIds.list_empty);
      if (emptyView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityListBinding((ConstraintLayout) rootView, recyclerView, toolbar, titleView,
          subtitleView, iconView, avatarView, emptyView);
    }
    // Turns the numeric ID into its full resource name, so the exception names the missing view
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself, while a given
    // parent still supplies the root's layout params. Attaching is done by hand with addView, so
    // passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(Layouts.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
