/*
 * Holds typed references to the gallery page's views: header and toolbar layouts, left and right
 * panels, close and share buttons, a counter text and a nested-scroll pager. inflate creates the
 * layout from LayoutIds.galleryPage and passes it to bind, which looks up each child by its
 * RegisterBaseBinding id and builds the binding. bind throws rather than return a binding with a
 * missing view.
 */
package gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ch999.myimagegallery.view.NestedScrollViewPager2;

import preview.LayoutIds;
import preview.RegisterBaseBinding;

public final class GalleryPageBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout root; bind passes the same RelativeLayout for both this field and bottomBar.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FrameLayout leftPanel;

  @NonNull
  public final FrameLayout rightPanel;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView shareButton;

  /**
   * Not a looked-up child: bind sets it to the root itself, so bottomBar and rootView are the same
   * object.
   */
  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView counter;

  @NonNull
  public final NestedScrollViewPager2 pager;

  public GalleryPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout header, @NonNull FrameLayout leftPanel,
      @NonNull FrameLayout rightPanel, @NonNull ImageView closeButton,
      @NonNull ImageView shareButton, @NonNull RelativeLayout bottomBar,
      @NonNull RelativeLayout toolbar, @NonNull TextView counter,
      @NonNull NestedScrollViewPager2 pager) {
    this.rootView = rootView;
    this.icon = icon;
    this.header = header;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.closeButton = closeButton;
    this.shareButton = shareButton;
    this.bottomBar = bottomBar;
    this.toolbar = toolbar;
    this.counter = counter;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params, then adds the
    // view only when attachToParent is true; bind runs on the inflated view in both cases.
    View root = inflater.inflate(LayoutIds.galleryPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor, and id still
    // holds the id that was not found.
    missingId: {
      id = RegisterBaseBinding.icon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = RegisterBaseBinding.header;
      RelativeLayout header = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = RegisterBaseBinding.leftPanel;
      FrameLayout leftPanel = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = RegisterBaseBinding.rightPanel;
      FrameLayout rightPanel = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = RegisterBaseBinding.closeButton;
      ImageView closeButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = RegisterBaseBinding.shareButton;
      ImageView shareButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // bottomBar skips the lookup and reuses the root, so a root that is not a RelativeLayout
      // fails here with a ClassCastException instead of the missing-view error.
      RelativeLayout bottomBar = (RelativeLayout) rootView;

      id = RegisterBaseBinding.toolbar;
      RelativeLayout toolbar = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = RegisterBaseBinding.counter;
      TextView counter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = RegisterBaseBinding.pager;
      NestedScrollViewPager2 pager = (NestedScrollViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The first argument is the same bottomBar reference, which is why getRoot() and bottomBar
      // return one view.
      return new GalleryPageBinding(bottomBar, icon, header, leftPanel, rightPanel,
          closeButton, shareButton, bottomBar, toolbar, counter, pager);
    }
    // getResourceName turns the failed numeric id into its full resource name, and that name ends
    // the NullPointerException's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
