/*
 * Binds LayoutIds.profileHeader, a ConstraintLayout root with a CircleImageView, two ImageViews, a
 * LinearLayout, several text views, a divider View and a nested InfoPanelBinding. inflate builds
 * the tree and calls bind. bind resolves the children by ID in constructor order and builds the
 * nested binding from the view under ViewIds.infoPanel as soon as that view is found. It throws on
 * the first missing ID. Views inside the nested subtree are reached through infoPanel, not through
 * fields of this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import resources.LayoutIds;
import resources.ViewIds;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLinearLayout;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Holds the result of InfoPanelBinding.bind applied to the view found under ViewIds.infoPanel,
   * not that view itself.
   */
  @NonNull
  public final InfoPanelBinding infoPanel;

  @NonNull
  public final TextView headerThirdText;

  @NonNull
  public final TextView headerSecondText;

  /**
   * Typed only as View, so bind accepts any view class under ViewIds.headerDivider.
   */
  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView headerFirstImage;

  @NonNull
  public final ImageView headerSecondImage;

  @NonNull
  public final TextView headerFirstText;

  /**
   * headerBoldText and boldText share the JiujiMediumBoldTextView type. The constructor and bind
   * pair them by position, so swapping those two arguments would compile and bind each field to
   * the other view.
   */
  @NonNull
  public final JiujiMediumBoldTextView headerBoldText;

  @NonNull
  public final JiujiMediumBoldTextView boldText;

  /**
   * The parameter order differs from the field declaration order. bind passes its arguments by
   * position in this constructor order, so a new view must go into both lists at the same
   * position.
   */
  public ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView headerFirstImage,
      @NonNull ImageView headerSecondImage, @NonNull InfoPanelBinding infoPanel,
      @NonNull LinearLayout headerLinearLayout, @NonNull TextView headerFirstText,
      @NonNull JiujiMediumBoldTextView headerBoldText, @NonNull TextView headerSecondText,
      @NonNull JiujiMediumBoldTextView boldText, @NonNull TextView headerThirdText,
      @NonNull View headerDivider) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.headerFirstImage = headerFirstImage;
    this.headerSecondImage = headerSecondImage;
    this.infoPanel = infoPanel;
    this.headerLinearLayout = headerLinearLayout;
    this.headerFirstText = headerFirstText;
    this.headerBoldText = headerBoldText;
    this.headerSecondText = headerSecondText;
    this.boldText = boldText;
    this.headerThirdText = headerThirdText;
    this.headerDivider = headerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is left unattached and gets no parent
   * layout parameters.
   */
  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.profileHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that a break leaves it holding the missing view's ID.
    int id;
    missingId: {
      // avatarImage is looked up first, so a layout lacking it reports ViewIds.avatarImage even if
      // other IDs are also missing.
      id = ViewIds.avatarImage;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ViewIds.headerFirstImage;
      ImageView headerFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (headerFirstImage == null) {
        break missingId;
      }

      id = ViewIds.headerSecondImage;
      ImageView headerSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (headerSecondImage == null) {
        break missingId;
      }

      id = ViewIds.infoPanel;
      View infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }
      // The nested binding is built here, before headerLinearLayout and the later views are
      // checked. Any exception from InfoPanelBinding.bind therefore comes before a later missing
      // view is reported.
      InfoPanelBinding binding_infoPanel = InfoPanelBinding.bind(infoPanel);

      id = ViewIds.headerLinearLayout;
      LinearLayout headerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLinearLayout == null) {
        break missingId;
      }

      id = ViewIds.headerFirstText;
      TextView headerFirstText = ViewBindings.findChildViewById(rootView, id);
      if (headerFirstText == null) {
        break missingId;
      }

      id = ViewIds.headerBoldText;
      JiujiMediumBoldTextView headerBoldText = ViewBindings.findChildViewById(rootView, id);
      if (headerBoldText == null) {
        break missingId;
      }

      id = ViewIds.headerSecondText;
      TextView headerSecondText = ViewBindings.findChildViewById(rootView, id);
      if (headerSecondText == null) {
        break missingId;
      }

      id = ViewIds.boldText;
      JiujiMediumBoldTextView boldText = ViewBindings.findChildViewById(rootView, id);
      if (boldText == null) {
        break missingId;
      }

      id = ViewIds.headerThirdText;
      TextView headerThirdText = ViewBindings.findChildViewById(rootView, id);
      if (headerThirdText == null) {
        break missingId;
      }

      id = ViewIds.headerDivider;
      // Any view class is accepted for the divider, so only its absence can make this step fail.
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise, after
      // all child lookups have succeeded.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, avatarImage, headerFirstImage,
          headerSecondImage, binding_infoPanel, headerLinearLayout, headerFirstText,
          headerBoldText, headerSecondText, boldText, headerThirdText, headerDivider);
    }
    // Reached only through a break; getResourceName turns id into its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
