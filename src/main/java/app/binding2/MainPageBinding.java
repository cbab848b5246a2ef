/*
 * Inflates or wraps the main page layout: a ConstraintLayout root with a header, back and share
 * icons, three images, a footer, an included Lottie sub-layout, list and grid RecyclerViews,
 * shadow and refresh containers, two bold text views and a divider. inflate builds the tree from
 * LayoutIds.mainPage and passes it to bind. bind looks the children up one by one, wraps the
 * included sub-layout in its own LottieOnlyBinding, and uses the root itself as contentLayout. The
 * first missing child stops the search and is named in a NullPointerException, so a returned
 * instance has every field filled.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.dd.ShadowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.binding3.LottieOnlyBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class MainPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatImageView shareImage;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  /**
   * Holds the same object as rootView; bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * A nested binding built by LottieOnlyBinding.bindView from the view found under
   * ViewIds.included, not a view itself.
   */
  @NonNull
  public final LottieOnlyBinding included;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final JiujiMediumBoldTextView titleView;

  @NonNull
  public final JiujiMediumBoldTextView subtitleView;

  /**
   * Kept as plain View because bind looks it up without casting it to a widget type.
   */
  @NonNull
  public final View divider;

  public MainPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull AppCompatImageView backImage,
      @NonNull AppCompatImageView shareImage, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull LottieOnlyBinding included, @NonNull RecyclerView listView,
      @NonNull RecyclerView gridView, @NonNull ShadowLayout shadowLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull JiujiMediumBoldTextView titleView,
      @NonNull JiujiMediumBoldTextView subtitleView, @NonNull View divider) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.backImage = backImage;
    this.shareImage = shareImage;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.included = included;
    this.listView = listView;
    this.gridView = gridView;
    this.shadowLayout = shadowLayout;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters for the root.
    View root = inflater.inflate(LayoutIds.mainPage, parent, false);
    // addView needs a non-null parent, so callers passing attachToParent true must also pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out leaves the failing ID in place for
    // the message below. For example, a missing footer stops the search with id equal to
    // ViewIds.footerLayout, and the later views are never looked up.
    missingId: {
      id = ViewIds.headerLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.backImage;
      AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ViewIds.shareImage;
      AppCompatImageView shareImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = ViewIds.imageOne;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.imageTwo;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.imageThree;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      // This step does no lookup: the root is reused as contentLayout, so it cannot fail and id is
      // not updated. It throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.included;
      // The include is found as a plain View first, so a missing include is reported through the
      // same error path before any nested binding is made.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The nested binding is built only after the null check above, so bindView receives a found
      // view.
      LottieOnlyBinding binding_included = LottieOnlyBinding.bindView(included);

      id = ViewIds.listView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.gridView;
      RecyclerView gridView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = ViewIds.shadowLayout;
      ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The title, subtitle and divider use the pageTitle, pageSubtitle and pageDivider IDs, not
      // IDs that match their field names.
      id = ViewIds.pageTitle;
      JiujiMediumBoldTextView titleView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.pageSubtitle;
      JiujiMediumBoldTextView subtitleView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.pageDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is cast again here, so the root fills both the rootView and the contentLayout
      // parameters.
      return new MainPageBinding((ConstraintLayout) rootView, headerLayout, backImage, shareImage,
          imageOne, imageTwo, imageThree, contentLayout, footerLayout, binding_included, listView,
          gridView, shadowLayout, refreshLayout, titleView, subtitleView, divider);
    }
    // This point is reached only through a break, after one of the lookups above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
