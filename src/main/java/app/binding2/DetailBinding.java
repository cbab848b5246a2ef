/*
 * Binds a header-style layout holding a back button, four images, a footer row, four texts and two
 * dividers. inflate creates the layout from the chat_title_bar entry of an R class rather than
 * from LayoutIds, then passes the root to bind. bind looks up twelve required children in field
 * order and wraps them with the root cast to ConstraintLayout. The first child not found ends the
 * search, and its resource name goes into a NullPointerException; children after it are not
 * checked.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class DetailBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageButton backButton;

  public final ImageView thumbnail;

  public final ImageView avatar;

  public final ImageView badge;

  public final ImageView arrow;

  public final LinearLayout footerLayout;

  public final JiujiMediumBoldTextView nameText;

  public final TextView priceText;

  public final TextView originalPriceText;

  public final JiujiMediumBoldTextView subtitleText;

  public final View divider;

  public final View bottomDivider;

  /**
   * Stores all thirteen references without checks. Parameters, fields and bind's lookups all
   * follow one order, so adding a view means extending each of them at the same position.
   */
  public DetailBinding(ConstraintLayout rootView, ImageButton backButton, ImageView thumbnail,
      ImageView avatar, ImageView badge, ImageView arrow, LinearLayout footerLayout,
      JiujiMediumBoldTextView nameText, TextView priceText, TextView originalPriceText,
      JiujiMediumBoldTextView subtitleText, View divider, View bottomDivider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.thumbnail = thumbnail;
    this.avatar = avatar;
    this.badge = badge;
    this.arrow = arrow;
    this.footerLayout = footerLayout;
    this.nameText = nameText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate(LayoutInflater) shortcut here, so inflating without a parent means passing
   * null and false explicitly.
   */
  public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by hand below, so the root that
    // is returned is always the inflated view itself.
    View root = inflater.inflate(com.ch999.soldalin.R.layout.chat_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailBinding bind(View rootView) {
    int id;
    // Every branch stores the missing ID before breaking, so id is definitely assigned whenever
    // control reaches the code after the block. That is why the declaration above can be left
    // without a value.
    missingId: {
      ImageButton backButton = ViewBindings.findChildViewById(rootView, ViewIds.backButton);
      if (backButton == null) {
        id = ViewIds.backButton;
        break missingId;
      }

      ImageView thumbnail = ViewBindings.findChildViewById(rootView, ViewIds.thumbnail);
      if (thumbnail == null) {
        id = ViewIds.thumbnail;
        break missingId;
      }

      ImageView avatar = ViewBindings.findChildViewById(rootView, ViewIds.avatar);
      if (avatar == null) {
        id = ViewIds.avatar;
        break missingId;
      }

      ImageView badge = ViewBindings.findChildViewById(rootView, ViewIds.badge);
      if (badge == null) {
        id = ViewIds.badge;
        break missingId;
      }

      ImageView arrow = ViewBindings.findChildViewById(rootView, ViewIds.arrow);
      if (arrow == null) {
        id = ViewIds.arrow;
        break missingId;
      }

      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, ViewIds.footerLayout);
      if (footerLayout == null) {
        id = ViewIds.footerLayout;
        break missingId;
      }

      JiujiMediumBoldTextView nameText = ViewBindings.findChildViewById(rootView, ViewIds.nameText);
      if (nameText == null) {
        id = ViewIds.nameText;
        break missingId;
      }

      // priceText is filled from detailPriceText and subtitleText from detailSubtitleText. These
      // IDs are distinct from the plain priceText ID that SearchListBinding3 reads.
      TextView priceText = ViewBindings.findChildViewById(rootView, ViewIds.detailPriceText);
      if (priceText == null) {
        id = ViewIds.detailPriceText;
        break missingId;
      }

      TextView originalPriceText = ViewBindings.findChildViewById(rootView, ViewIds.originalPriceText);
      if (originalPriceText == null) {
        id = ViewIds.originalPriceText;
        break missingId;
      }

      JiujiMediumBoldTextView subtitleText = ViewBindings.findChildViewById(rootView, ViewIds.detailSubtitleText);
      if (subtitleText == null) {
        id = ViewIds.detailSubtitleText;
        break missingId;
      }

      // divider and bottomDivider are typed as plain View, so a view of any class with these IDs
      // passes the lookup.
      View divider = ViewBindings.findChildViewById(rootView, ViewIds.divider);
      if (divider == null) {
        id = ViewIds.divider;
        break missingId;
      }

      View bottomDivider = ViewBindings.findChildViewById(rootView, ViewIds.bottomDivider);
      if (bottomDivider == null) {
        id = ViewIds.bottomDivider;
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DetailBinding((ConstraintLayout) rootView, backButton, thumbnail, avatar, badge, arrow, footerLayout, nameText, priceText, originalPriceText, subtitleText, divider, bottomDivider);
    }
    // Only the first missing ID is named. For example, with both avatar and arrow absent, the
    // message names avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
