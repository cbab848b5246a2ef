/*
 * Wraps a RelativeLayout screen with a header row of three buttons, a panel with two icons and a
 * divider, a ScrollView and two detail text views. inflate creates the layout unattached,
 * optionally adds it to the parent and passes the root to bind. bind searches for eleven children
 * by ID in declaration order and builds the holder only if all are present, while contentRoot is
 * taken from the root itself and not searched for.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cf.LayoutIds;
import cf.ViewIds;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  @NonNull
  public final Button buttonThree;

  @NonNull
  public final LinearLayout panel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconTwo;

  /**
   * Holds the same object as rootView, because bind fills both from the root view.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  public ScrollDetailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout header,
      @NonNull Button buttonOne, @NonNull Button buttonTwo, @NonNull Button buttonThree,
      @NonNull LinearLayout panel, @NonNull ImageView icon, @NonNull View divider,
      @NonNull ImageView iconTwo, @NonNull RelativeLayout contentRoot, @NonNull ScrollView scroll,
      @NonNull TextView titleText, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.header = header;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
    this.panel = panel;
    this.icon = icon;
    this.divider = divider;
    this.iconTwo = iconTwo;
    this.contentRoot = contentRoot;
    this.scroll = scroll;
    this.titleText = titleText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the screen with no parent, so layout params from the XML root are not applied until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view must be the RelativeLayout root for bind's casts to succeed, which is why
    // attachment is done separately below.
    View root = inflater.inflate(LayoutIds.scrollDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.buttonOne;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = ViewIds.buttonTwo;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = ViewIds.buttonThree;
      Button buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = ViewIds.panel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The divider field is filled from ViewIds.firstImage and typed as View, so whatever view
      // carries that ID is accepted.
      id = ViewIds.firstImage;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.iconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      // The root itself becomes contentRoot, since findChildViewById searches only beneath the
      // root and would not return it. If the root is not a RelativeLayout, ClassCastException is
      // raised here, before scroll and the text views are searched.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = ViewIds.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = ViewIds.detailTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detailSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ScrollDetailBinding((RelativeLayout) rootView, header, buttonOne, buttonTwo,
          buttonThree, panel, icon, divider, iconTwo, contentRoot, scroll, titleText, subtitle);
    }
    // For example, if every view up to iconTwo was found but scroll was not, id is ViewIds.scroll
    // and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
