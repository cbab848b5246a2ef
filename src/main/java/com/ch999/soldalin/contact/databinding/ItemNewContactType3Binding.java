/*
 * Binds the item_new_contact_type3 row, a LinearLayout holding a title text, a value text and a
 * bottom line view, and exposes them as final fields. inflate always inflates detached and
 * attaches by hand when asked. bind finds the three views in order and throws on the first missing
 * one, so a binding is created only when all three exist.
 */
package com.ch999.soldalin.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.contact.R;

/**
 * A view Binding object can inflate XML layout resources and provide direct access to all
 * {@link View}s with an ID in the corresponding layout.
 *
 * <p>To get an instance of a binding class, use the static {@code inflate} method.
 */
@SuppressWarnings("unused")
public final class ItemNewContactType3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewContactType3Title;

  @NonNull
  public final TextView tvNewContactType3Value;

  @NonNull
  public final View vNewContactType3BottomLine;

  private ItemNewContactType3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNewContactType3Title, @NonNull TextView tvNewContactType3Value,
      @NonNull View vNewContactType3BottomLine) {
    this.rootView = rootView;
    this.tvNewContactType3Title = tvNewContactType3Title;
    this.tvNewContactType3Value = tvNewContactType3Value;
    this.vNewContactType3BottomLine = vNewContactType3BottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewContactType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewContactType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; with attachToParent true, the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.item_new_contact_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewContactType3Binding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failure path can report which id was missing.
    int id;
    missingId: {
      id = R.id.tv_new_contact_type3_title;
      TextView tvNewContactType3Title = rootView.findViewById(id);
      if (tvNewContactType3Title == null) {
        break missingId;
      }

      id = R.id.tv_new_contact_type3_value;
      TextView tvNewContactType3Value = rootView.findViewById(id);
      if (tvNewContactType3Value == null) {
        break missingId;
      }

      id = R.id.v_new_contact_type3_bottom_line;
      View vNewContactType3BottomLine = rootView.findViewById(id);
      if (vNewContactType3BottomLine == null) {
        break missingId;
      }

      // Reached only when the title, the value and the bottom line were all found. A root that is
      // not a LinearLayout throws ClassCastException in the cast.
      return new ItemNewContactType3Binding((LinearLayout) rootView, tvNewContactType3Title,
          tvNewContactType3Value, vNewContactType3BottomLine);
    }
    // Only reached by break; the resource name replaces the raw integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
