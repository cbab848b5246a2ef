/*
 * Wraps a row layout holding an icon and a text. It exposes the root LinearLayout, the ImageView
 * and the TextView as final fields. inflate builds the layout from LayoutIds.iconTextItem and then
 * calls bind. bind finds each child by id and fails fast with the resource name of the first id it
 * cannot find.
 */
package app.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ef.LayoutIds;
import ef.ViewIds;

public final class IconTextItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView messageText;

  public IconTextItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false so it gets the parent's layout params, and it
    // is added to the parent by hand afterwards. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(LayoutIds.iconTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id currently being checked, so breaking out of the labelled block leaves
    // the missing one behind for the message. For example, if the icon is found but the text is
    // not, id still equals ViewIds.titleText.
    missingId: {
      id = ViewIds.iconView;
      ImageView iconView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws.
      return new IconTextItemBinding((LinearLayout) rootView, iconView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
