/*
 * Holds typed references to the views of the detail layout: a LinearLayout root, two
 * ConstraintLayouts, three ImageViews, a RecyclerView, two JiujiMediumBoldTextView fields and a
 * TextView. It offers only the three-argument inflate, so callers must give the parent and say
 * whether to attach. Both that overload and direct calls on an existing tree end in bind, which
 * finds each child by resource ID and stops at the first one missing.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import moduleres.Layouts;
import app.res2.ResourceIds;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class DetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout llEquity;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final JiujiMediumBoldTextView titleView;

  @NonNull
  public final JiujiMediumBoldTextView subtitleView;

  @NonNull
  public final TextView footerView;

  public DetailBinding(@NonNull LinearLayout rootLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView avatarView, @NonNull ImageView badgeView, @NonNull ImageView iconView,
      @NonNull ConstraintLayout llEquity, @NonNull RecyclerView rvMenu,
      @NonNull JiujiMediumBoldTextView titleView, @NonNull JiujiMediumBoldTextView subtitleView,
      @NonNull TextView footerView) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.llEquity = llEquity;
    this.rvMenu = rvMenu;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is kept in the field rootLayout, and getRoot returns that same LinearLayout.
    return rootLayout;
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if detail_badge is
    // missing, headerLayout and avatarView are found, id holds detail_badge's value, and the
    // exception names that view.
    missingId: {
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id = ResourceIds.detail_header);
      if (headerLayout == null) {
        break missingId;
      }

      ImageView avatarView = ViewBindings.findChildViewById(rootView, id = ResourceIds.detail_avatar);
      if (avatarView == null) {
        break missingId;
      }

      ImageView badgeView = ViewBindings.findChildViewById(rootView, id = ResourceIds.detail_badge);
      if (badgeView == null) {
        break missingId;
      }

      ImageView iconView = ViewBindings.findChildViewById(rootView, id = ResourceIds.detail_icon);
      if (iconView == null) {
        break missingId;
      }

      // The view bound as llEquity is looked up under detail_content, and rvMenu under
      // detail_list, so the field name does not decide which view is found.
      ConstraintLayout llEquity = ViewBindings.findChildViewById(rootView, id = ResourceIds.detail_content);
      if (llEquity == null) {
        break missingId;
      }

      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id = ResourceIds.detail_list);
      if (rvMenu == null) {
        break missingId;
      }

      JiujiMediumBoldTextView titleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.detail_title);
      if (titleView == null) {
        break missingId;
      }

      JiujiMediumBoldTextView subtitleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.detail_subtitle);
      if (subtitleView == null) {
        break missingId;
      }

      TextView footerView = ViewBindings.findChildViewById(rootView, id = ResourceIds.detail_footer);
      if (footerView == null) {
        break missingId;
      }

      // Only a tree in which all nine children were found gets here; the root must be a
      // LinearLayout or the cast throws ClassCastException.
      return new DetailBinding((LinearLayout) rootView, headerLayout, avatarView, badgeView,
          iconView, llEquity, rvMenu, titleView, subtitleView, footerView);
    }
    // Reached only through a break; getResourceName turns the ID into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so bind receives the layout root and not the parent. If
    // attachToParent is true and the parent is null, the call fails at addView with
    // NullPointerException.
    View root = inflater.inflate(Layouts.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
