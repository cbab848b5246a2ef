/*
 * Validates and exposes fourteen child views of a layout whose root is a ConstraintLayout: two
 * FrameLayouts, an RCImageView logo, five icons, a LinearLayout, a RecyclerView, a CommonTabLayout
 * and three text views. bind checks each ID in a fixed order, then returns a fully populated
 * binding or throws naming the first ID it could not find. The constructor only stores references,
 * and no inflate method is declared, so callers pass an already-inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.gcssloop.widget.RCImageView;

import app.R;

public final class TabLayoutBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FrameLayout topLayout;

  public final FrameLayout bottomLayout;

  public final RCImageView logoImage;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconFour;

  public final ImageView iconFive;

  public final LinearLayout listContainer;

  public final RecyclerView recyclerList;

  public final CommonTabLayout tabLayout;

  /**
   * Filled from R.id.tabTitleText, not R.id.titleText; the field name and the layout ID differ.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Filled from R.id.tabFooterText; the field name and the layout ID differ.
   */
  public final TextView footerText;

  /**
   * Assigns references without checks; only bind guarantees that none of them is null.
   */
  public TabLayoutBinding(ConstraintLayout rootView, FrameLayout topLayout,
      FrameLayout bottomLayout, RCImageView logoImage,
      ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      ImageView iconFour, ImageView iconFive,
      LinearLayout listContainer, RecyclerView recyclerList,
      CommonTabLayout tabLayout, TextView titleText,
      TextView subtitleText, TextView footerText) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.logoImage = logoImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.listContainer = listContainer;
    this.recyclerList = recyclerList;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The lookup order decides which ID is reported when several views are absent.
   */
  public static TabLayoutBinding bind(View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.topLayout;
      // findChildViewById returns null for a root that is not a ViewGroup, so such a root is
      // reported as missing topLayout.
      FrameLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.logoImage;
      // The type comes from the variable, so a view with this ID that is not an RCImageView throws
      // ClassCastException rather than the missing-view error.
      RCImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iconOne;
      // The five icons are checked one by one. If iconThree is absent, for example, iconFour and
      // iconFive are never searched and the error names iconThree.
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.iconFour;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.iconFive;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.recyclerList;
      // recyclerList is searched from the root, not inside listContainer, so it is found wherever
      // it sits under the root.
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The tab bar is only located; the binding configures no tabs or listeners on it.
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabTitleText;
      // Renaming the layout ID tabTitleText to match the field would make this lookup fail.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tabFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the top view is not a ConstraintLayout.
      return new TabLayoutBinding((ConstraintLayout) rootView, topLayout, bottomLayout, logoImage,
          iconOne, iconTwo, iconThree, iconFour, iconFive, listContainer, recyclerList, tabLayout,
          titleText, subtitleText, footerText);
    }
    // id names the lookup that failed, e.g. R.id.tabFooterText when only the last one was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
