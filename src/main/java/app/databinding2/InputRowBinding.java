/*
 * Holds typed references to an input row's views: a LinearLayout root with an EditText, an
 * ImageView, three TextViews and a plain divider View. Only bind is offered, so the caller must
 * inflate the row first. bind resolves each child by resource ID and returns the holder, or throws
 * naming the first view it could not find.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res2.ResourceIds;

public final class InputRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView captionView;

  @NonNull
  public final View divider;

  public InputRowBinding(@NonNull LinearLayout root, @NonNull EditText inputField,
      @NonNull ImageView icon, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView captionView, @NonNull View divider) {
    this.root = root;
    this.inputField = inputField;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputRowBinding bind(@NonNull View rootView) {
    // Assigned inside each lookup expression, so when a break leaves the block it still holds the
    // ID whose lookup returned null.
    int id;
    // Every null check breaks out of this labeled block to the error path, so the constructor
    // never receives a missing view.
    missingId: {
      EditText inputField = ViewBindings.findChildViewById(rootView, id = ResourceIds.input_row_edit);
      if (inputField == null) {
        break missingId;
      }

      ImageView icon = ViewBindings.findChildViewById(rootView, id = ResourceIds.input_row_icon);
      if (icon == null) {
        break missingId;
      }

      TextView titleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.input_row_title);
      if (titleView == null) {
        break missingId;
      }

      TextView subtitleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.input_row_subtitle);
      if (subtitleView == null) {
        break missingId;
      }

      TextView captionView = ViewBindings.findChildViewById(rootView, id = ResourceIds.input_row_caption);
      if (captionView == null) {
        break missingId;
      }

      // The divider is typed as plain View, so any view class under input_row_divider passes the
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id = ResourceIds.input_row_divider);
      if (divider == null) {
        break missingId;
      }

      // Only a tree in which all six children were found reaches this line; the root must be a
      // LinearLayout or the cast throws ClassCastException.
      return new InputRowBinding((LinearLayout) rootView, inputField, icon, titleView, subtitleView,
          captionView, divider);
    }
    // getResourceName turns the ID of the failed lookup into its resource name, so the exception
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
