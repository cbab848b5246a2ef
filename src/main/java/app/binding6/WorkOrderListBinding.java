/*
 * Inflates the work order list layout and holds direct references to its views. These are a
 * content ConstraintLayout, a close image, an included top card wrapped as an IconTextCardBinding,
 * a frame container, a list container, a RecyclerView, a toolbar and a title text. Both inflate
 * overloads end in bind, which looks up each view under the root in a fixed order and throws
 * NullPointerException naming the first missing id. The root is a FrameLayout, kept in rootView
 * and returned by getRoot.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.IconTextCardBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import app.resources.ids.Layouts;
import app.resources.ids.ViewIds;

import com.ch999.commonUI.toolbar.CustomToolBar;

public final class WorkOrderListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final TextView titleText;

  /**
   * This is the same object passed to bind as rootView, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final IconTextCardBinding topBarInclude;

  public WorkOrderListBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView closeImage,
      @NonNull IconTextCardBinding topBarInclude, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerView,
      @NonNull CustomToolBar toolBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.closeImage = closeImage;
    this.topBarInclude = topBarInclude;
    this.frameContainer = frameContainer;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static WorkOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets layout parameters come from parent, and the
    // view is then attached by hand; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(Layouts.layoutWorkOrderList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root. Field names do not all match their ids:
   * constraintLayout comes from ViewIds.contentLayout and closeImage from ViewIds.iconImage.
   */
  @NonNull
  public static WorkOrderListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.contentLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.topInclude;
      View topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      // The card is wrapped only after its view is found, so a missing include is reported under
      // topInclude instead of failing inside bindView.
      IconTextCardBinding topBarInclude = IconTextCardBinding.bindView(topBarView);

      id = ViewIds.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.listContainer;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolBar;
      CustomToolBar toolBar = (CustomToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new WorkOrderListBinding((FrameLayout) rootView, constraintLayout, closeImage,
          topBarInclude, frameContainer, listContainer, recyclerView, toolBar, titleText);
    }
    // Resolves the id of the failing lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
