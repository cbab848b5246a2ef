/*
 * Binds the detail screen with a scrolling tips area: inflate builds the tree from
 * Layouts.scrollDetail and passes its root to bind. bind finds thirteen child views by ID in
 * order: three images, three linear layouts, the face mask, two round buttons, the
 * NestedScrollView, a bold title and two texts. All of them, with the root, become final fields;
 * the first lookup that finds nothing ends the chain and raises an exception naming that ID.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.base.vew.widget.RoundButton;
import com.ch999.soldalin.face.view.widget.FaceMaskView;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;
import res.Layouts;
import res.ViewIds;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final FaceMaskView faceMask;

  @NonNull
  public final RoundButton rbConfirm;

  @NonNull
  public final RoundButton buttonTwo;

  @NonNull
  public final NestedScrollView tipsContent;

  @NonNull
  public final JiujiMediumBoldTextView titleText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * Takes the thirteen views and the root in the same order bind finds them, and stores them
   * without any check.
   */
  public ScrollDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView ivPreview, @NonNull ImageView imageThree, @NonNull LinearLayout llStatus,
      @NonNull LinearLayout llUser, @NonNull LinearLayout llBottom,
      @NonNull FaceMaskView faceMask, @NonNull RoundButton rbConfirm,
      @NonNull RoundButton buttonTwo, @NonNull NestedScrollView tipsContent,
      @NonNull JiujiMediumBoldTextView titleText, @NonNull TextView textOne,
      @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.ivPreview = ivPreview;
    this.imageThree = imageThree;
    this.llStatus = llStatus;
    this.llUser = llUser;
    this.llBottom = llBottom;
    this.faceMask = faceMask;
    this.rbConfirm = rbConfirm;
    this.buttonTwo = buttonTwo;
    this.tipsContent = tipsContent;
    this.titleText = titleText;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(Layouts.scrollDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups follow the field order, so when several views are absent the earliest, starting
      // with imageOne, is the one reported.
      id = ViewIds.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = ViewIds.imageTwo;
      // ivPreview reads ViewIds.imageTwo, the same ID that FaceCameraBinding binds to its own
      // ivPreview.
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = ViewIds.imageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = ViewIds.layoutOne;
      // llStatus, llUser and llBottom come from the generic layoutOne, layoutTwo and layoutThree
      // IDs, in that order.
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = ViewIds.layoutTwo;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = ViewIds.layoutThree;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = ViewIds.faceMask;
      FaceMaskView faceMask = ViewBindings.findChildViewById(rootView, id);
      if (faceMask == null) {
        break missingId;
      }

      // rbConfirm and buttonTwo map to detailButtonOne and detailButtonTwo, not to
      // ViewIds.buttonOne as in ButtonGroupBinding.
      id = ViewIds.detailButtonOne;
      RoundButton rbConfirm = ViewBindings.findChildViewById(rootView, id);
      if (rbConfirm == null) {
        break missingId;
      }

      id = ViewIds.detailButtonTwo;
      RoundButton buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      // tipsContent is found through ViewIds.scrollView; the view with that ID must be a
      // NestedScrollView, or the assignment throws ClassCastException.
      NestedScrollView tipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent == null) {
        break missingId;
      }

      id = ViewIds.detailTitleText;
      // The view with this ID must be of the bold text view type, not a plain TextView, for this
      // typed lookup to succeed.
      JiujiMediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.detailTextOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = ViewIds.detailTextTwo;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes the cast; the argument order must match the
      // constructor's parameter order.
      return new ScrollDetailBinding((ConstraintLayout) rootView, imageOne, ivPreview, imageThree,
          llStatus, llUser, llBottom, faceMask, rbConfirm, buttonTwo, tipsContent, titleText,
          textOne, textTwo);
    }
    // id was last set just before the failed lookup, so the message names that view's resource;
    // for example, a missing scrollView is reported even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
