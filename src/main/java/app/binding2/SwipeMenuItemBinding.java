/*
 * Inflates or wraps a swipeable list row whose root is a SwipeMenuLayout holding three buttons and
 * a content area of icon, title, name, divider, image, price, count, avatar, badge and status
 * views. inflate builds the tree from LayoutIds.swipeMenuItem and passes it to bind. bind resolves
 * sixteen children by ID in field order, reuses the root as swipeLayout, and throws
 * NullPointerException naming the first child it cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class SwipeMenuItemBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  /**
   * The three buttons are found first, so a row missing any of them fails before the content views
   * are searched.
   */
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  /**
   * Found by ID as a child, unlike swipeLayout, which is the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final JiujiMediumBoldTextView titleView;

  @NonNull
  public final TextView nameView;

  /**
   * Kept as plain View because bind accepts any view type under ViewIds.divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  /**
   * The same object as rootView; bind assigns the root here without a lookup.
   */
  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView statusView;

  public SwipeMenuItemBinding(@NonNull SwipeMenuLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconView,
      @NonNull JiujiMediumBoldTextView titleView, @NonNull TextView nameView,
      @NonNull View divider, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull ImageView arrowImage, @NonNull TextView priceView, @NonNull TextView countView,
      @NonNull CircleImageView avatarView, @NonNull ImageView badgeView,
      @NonNull SwipeMenuLayout swipeLayout, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.nameView = nameView;
    this.divider = divider;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.arrowImage = arrowImage;
    this.priceView = priceView;
    this.countView = countView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.swipeLayout = swipeLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout parameters; attaching is left to
    // addView below.
    View root = inflater.inflate(LayoutIds.swipeMenuItem, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break leaves the ID of the first missing child.
    // For example, if all three buttons are found but contentLayout is not, the message names
    // ViewIds.contentLayout and none of the later views are searched.
    missingId: {
      id = ViewIds.firstButton;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.thirdButton;
      Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      JiujiMediumBoldTextView titleView = (JiujiMediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.nameView;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.leftImage;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = ViewIds.rightImage;
      ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = ViewIds.arrowImage;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewIds.priceView;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = ViewIds.countView;
      TextView countView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      // Cast to CircleImageView, so a plain ImageView under this ID throws ClassCastException
      // rather than the missing-view error.
      CircleImageView avatarView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds.badgeView;
      ImageView badgeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // No lookup and no id change: the root serves as swipeLayout, and the cast throws
      // ClassCastException if it is not a SwipeMenuLayout.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      id = ViewIds.statusView;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, so rootView and swipeLayout
      // hold one object.
      return new SwipeMenuItemBinding((SwipeMenuLayout) rootView, firstButton, secondButton,
          thirdButton, contentLayout, iconView, titleView, nameView, divider, leftImage, rightImage,
          arrowImage, priceView, countView, avatarView, badgeView, swipeLayout, statusView);
    }
    // getResourceName converts the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
