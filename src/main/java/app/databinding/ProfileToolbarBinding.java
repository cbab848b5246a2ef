/*
 * View binding for a ConstraintLayout toolbar layout with seventeen views: the root, three images,
 * an avatar, two nested layouts, two round buttons, a custom toolbar and seven text views. inflate
 * builds the tree from LayoutIds.profile_toolbar and delegates to bind. bind fetches every view by
 * ID in a fixed order and stops at the first missing one. It then throws with that ID's resource
 * name, so a successful bind guarantees all sixteen child fields are non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.LayoutIds;
import app.ViewIds;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.base.vew.widget.RoundButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileToolbarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutBottom;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final RoundButton buttonPrimary;

  @NonNull
  public final RoundButton buttonSecondary;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView detailText;

  /**
   * Stores the views without checks; only bind enforces that none is missing.
   */
  public ProfileToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutBottom,
      @NonNull ImageView iconImage, @NonNull CircleImageView avatarView,
      @NonNull ImageView badgeImage, @NonNull RoundButton buttonPrimary,
      @NonNull RoundButton buttonSecondary, @NonNull CustomToolBar toolBar,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView countText, @NonNull TextView statusText, @NonNull TextView noteText,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.iconImage = iconImage;
    this.avatarView = avatarView;
    this.badgeImage = badgeImage;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.toolBar = toolBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.countText = countText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static ProfileToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so bind sees the inflated root itself. Attaching happens
    // by addView only when attachToParent is true, and a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.profile_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.back_image;
      // findChildViewById searches only the descendants of rootView, so rootView itself never
      // matches an ID.
      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.layout_top;
      // The two nested ConstraintLayouts are required just like the leaf views; if either ID is
      // absent, bind fails before any later view is searched.
      ConstraintLayout layoutTop = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = ViewIds.layout_bottom;
      ConstraintLayout layoutBottom = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = ViewIds.icon_image;
      ImageView iconImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.avatar_view;
      CircleImageView avatarView = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.badge_image;
      ImageView badgeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.button_primary;
      // Both buttons are cast to RoundButton; a view with this ID of another class fails with
      // ClassCastException, not with the missing-view message.
      RoundButton buttonPrimary = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = ViewIds.button_secondary;
      RoundButton buttonSecondary = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = ViewIds.tool_bar;
      // The toolbar must be a CustomToolBar instance for the cast to succeed.
      CustomToolBar toolBar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.price_text;
      TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.count_text;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = ViewIds.status_text;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.note_text;
      TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds.detail_text;
      TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Every local here has passed its null check, and rootView must be a ConstraintLayout for
      // the cast to work.
      return new ProfileToolbarBinding((ConstraintLayout) rootView, backImage, layoutTop,
          layoutBottom, iconImage, avatarView, badgeImage, buttonPrimary, buttonSecondary, toolBar,
          titleText, subtitleText, priceText, countText, statusText, noteText, detailText);
    }
    // Reached only through a break, with id holding the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
