/*
 * Wraps an already-inflated view tree whose root is a ConstraintLayout, giving typed, final access
 * to twenty-three child views: two nested layouts, six images, four RoundButtons, two
 * RecyclerViews, eight text views and a divider. bind looks up each child by ID in a fixed order,
 * then either constructs the binding or throws naming the first missing ID. No inflate method is
 * declared, so callers inflate the layout themselves and pass its root to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.gcssloop.widget.RCImageView;

import app.R;

public final class HomeBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout contentLayout;

  public final ImageView avatarImage;

  public final ImageView badgeImage;

  public final RCImageView bannerImage;

  public final RCImageView cardImage;

  public final ImageView arrowImage;

  public final ImageView closeImage;

  public final RoundButton primaryButton;

  public final RoundButton secondaryButton;

  public final RoundButton tertiaryButton;

  public final RoundButton actionButton;

  public final RecyclerView listView;

  public final RecyclerView gridView;

  public final TextView nameText;

  public final TextView priceText;

  public final TextView countText;

  public final TextView statusText;

  public final TextView dateText;

  public final TextView descText;

  public final TextView extraText;

  public final TextView footerText;

  public final View dividerView;

  /**
   * Assigns references only. No null or type checks happen here, so a binding built directly can
   * hold nulls that bind would have rejected.
   */
  public HomeBinding(ConstraintLayout rootView, ConstraintLayout headerLayout,
      ConstraintLayout contentLayout, ImageView avatarImage,
      ImageView badgeImage, RCImageView bannerImage,
      RCImageView cardImage, ImageView arrowImage, ImageView closeImage,
      RoundButton primaryButton, RoundButton secondaryButton,
      RoundButton tertiaryButton, RoundButton actionButton,
      RecyclerView listView, RecyclerView gridView, TextView nameText,
      TextView priceText, TextView countText, TextView statusText,
      TextView dateText, TextView descText, TextView extraText,
      TextView footerText, View dividerView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.bannerImage = bannerImage;
    this.cardImage = cardImage;
    this.arrowImage = arrowImage;
    this.closeImage = closeImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.actionButton = actionButton;
    this.listView = listView;
    this.gridView = gridView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.countText = countText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.descText = descText;
    this.extraText = extraText;
    this.footerText = footerText;
    this.dividerView = dividerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup writes its ID to id before searching, so when a child is null the break leaves id
   * naming exactly that child for the error below.
   */
  public static HomeBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.headerLayout;
      // findChildViewById returns null when rootView is not a ViewGroup and otherwise searches
      // only its descendants, so a non-group root stops at this first lookup with headerLayout
      // reported missing.
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      // The generic lookup takes its type from the variable. An avatarImage ID on a view that is
      // not an ImageView therefore throws ClassCastException here instead of being reported as
      // missing.
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      // Both bannerImage and cardImage must be RCImageView instances; a view of another class
      // carrying either ID fails the implicit cast.
      RCImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.cardImage;
      RCImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      // The four RoundButton lookups run primary, secondary, tertiary, action. When several are
      // absent, only the first in this order is reported.
      RoundButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      RoundButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiaryButton;
      RoundButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      RoundButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.listView;
      // Both RecyclerViews are only located here; the binding sets no adapter or layout manager on
      // them.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.gridView;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      // dividerView is typed as plain View, so any view class with this ID is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed. The root cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      return new HomeBinding((ConstraintLayout) rootView, headerLayout, contentLayout, avatarImage,
          badgeImage, bannerImage, cardImage, arrowImage, closeImage, primaryButton,
          secondaryButton, tertiaryButton, actionButton, listView, gridView, nameText, priceText,
          countText, statusText, dateText, descText, extraText, footerText, dividerView);
    }
    // Example: if headerLayout through closeImage are found but primaryButton is not, id is
    // R.id.primaryButton and the message ends with its resource name. A null rootView also lands
    // here, because the first lookup returns null, and it then fails with a bare
    // NullPointerException from getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
