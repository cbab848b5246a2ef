/*
 * Binds a tabbed page whose ConstraintLayout root holds two FrameLayouts, two plain views, three
 * images, an AlbeDorView, a SegmentTabLayout, a toolbar and a DrawableTextView. Callers inflate it
 * detached, inflate it against a parent, or pass an existing root. Each path ends in bind, which
 * resolves all eleven children in field order and throws with the resource name of the first
 * missing one, so a binding returned from bind has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.statistics.albedor.view.AlbeDorView;
import com.flyco.tablayout.SegmentTabLayout;
import com.js.custom.widget.DrawableTextView;

import app.res.LayoutIds;
import app.res.ViewIds;

public final class PageTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final AlbeDorView albeDor;

  @NonNull
  public final SegmentTabLayout segmentTabs;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final DrawableTextView drawableText;

  /**
   * Images are ordered One, Three, Two here. Same-typed arguments passed in another order would
   * compile and silently swap views.
   */
  public PageTabBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameOne,
      @NonNull FrameLayout frameTwo, @NonNull View viewOne, @NonNull View viewTwo,
      @NonNull ImageView imageOne, @NonNull ImageView imageThree,
      @NonNull ImageView imageTwo, @NonNull AlbeDorView albeDor,
      @NonNull SegmentTabLayout segmentTabs, @NonNull CustomToolBar toolbar,
      @NonNull DrawableTextView drawableText) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.albeDor = albeDor;
    this.segmentTabs = segmentTabs;
    this.toolbar = toolbar;
    this.drawableText = drawableText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment; the root comes back unattached and
   * without LayoutParams derived from a parent.
   */
  @NonNull
  public static PageTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent. The root is added before bind, so a missing
    // child throws with the root already attached.
    View root = inflater.inflate(LayoutIds.pageTab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.frameOne;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = ViewIds.frameTwo;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      // The two plain views are looked up by ViewIds.pageTabViewOne and ViewIds.pageTabViewTwo.
      id = ViewIds.pageTabViewOne;
      View viewOne = ViewBindings.findChildViewById(rootView, id);
      if (viewOne == null) {
        break missingId;
      }

      id = ViewIds.pageTabViewTwo;
      View viewTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewTwo == null) {
        break missingId;
      }

      id = ViewIds.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.imageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = ViewIds.albeDor;
      AlbeDorView albeDor = ViewBindings.findChildViewById(rootView, id);
      if (albeDor == null) {
        break missingId;
      }

      id = ViewIds.segmentTabs;
      SegmentTabLayout segmentTabs = ViewBindings.findChildViewById(rootView, id);
      if (segmentTabs == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // ViewIds.toolbar is the same id FilterBinding reads. The search covers only this root's
      // children, so the two layouts do not pick up each other's toolbar.
      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.drawableText;
      DrawableTextView drawableText = ViewBindings.findChildViewById(rootView, id);
      if (drawableText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new PageTabBinding((ConstraintLayout) rootView, frameOne, frameTwo, viewOne,
          viewTwo, imageOne, imageThree, imageTwo, albeDor, segmentTabs, toolbar, drawableText);
    }
    // getResourceName turns the failed integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
