/*
 * View binding for a ConstraintLayout service card with twelve views: the root, an avatar, three
 * images, a tag layout, a round button, a horizontal scroll view and four text views. inflate
 * creates the layout from LayoutIds.service_grid, attaches it if asked and delegates to bind. bind
 * finds each child by ID in a fixed order. It builds the binding only when all eleven lookups
 * succeed, and otherwise throws with the resource name of the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.LayoutIds;
import app.ViewIds;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ServiceGridBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final RoundButton actionButton;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final JiujiMediumBoldTextView priceText;

  @NonNull
  public final TextView salesText;

  @NonNull
  public final TextView ratingText;

  /**
   * Takes the views as given with no checks; bind is the path that guarantees they are non-null.
   */
  public ServiceGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull ImageView bannerImage, @NonNull ImageView logoImage, @NonNull LinearLayout tagLayout,
      @NonNull RoundButton actionButton, @NonNull HorizontalScrollView scrollView,
      @NonNull TextView nameText, @NonNull JiujiMediumBoldTextView priceText,
      @NonNull TextView salesText, @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.bannerImage = bannerImage;
    this.logoImage = logoImage;
    this.tagLayout = tagLayout;
    this.actionButton = actionButton;
    this.scrollView = scrollView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.salesText = salesText;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only contributes layout params. addView attaches the
    // root when attachToParent is true, and a null parent in that case throws
    // NullPointerException.
    View root = inflater.inflate(LayoutIds.service_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.avatar_image;
      // The avatar must be a CircleImageView; a different class with this ID ends in
      // ClassCastException instead of the missing-view error.
      CircleImageView avatarImage = (CircleImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The badge and price views use the IDs grid_badge_image and grid_price_text, which differ
      // from the badge_image and price_text IDs used in ProfileToolbarBinding.
      id = ViewIds.grid_badge_image;
      ImageView badgeImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.banner_image;
      ImageView bannerImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = ViewIds.logo_image;
      ImageView logoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds.tag_layout;
      // The tag container is required as a LinearLayout and the scroll view as a
      // HorizontalScrollView; either cast fails if the layout uses another class.
      LinearLayout tagLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = ViewIds.action_button;
      // The action button has to be a RoundButton for this cast to pass.
      RoundButton actionButton = (RoundButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      HorizontalScrollView scrollView = (HorizontalScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.name_text;
      TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.grid_price_text;
      // The price view must be a JiujiMediumBoldTextView, unlike the plain TextView name, sales
      // and rating views.
      JiujiMediumBoldTextView priceText = (JiujiMediumBoldTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.sales_text;
      TextView salesText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      id = ViewIds.rating_text;
      TextView ratingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // All eleven children have passed their null checks here, and rootView must be a
      // ConstraintLayout for the cast.
      return new ServiceGridBinding((ConstraintLayout) rootView, avatarImage, badgeImage, bannerImage,
          logoImage, tagLayout, actionButton, scrollView, nameText, priceText, salesText, ratingText);
    }
    // Only reached through a break; getResourceName turns the failed id into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
