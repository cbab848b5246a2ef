/*
 * Binds the item_new_contact_type1 row. inflate builds the view tree, and bind looks up nine child
 * views by id and hands them to a private constructor that stores them in public final fields
 * alongside the LinearLayout root. bind checks the ids in a fixed order and stops at the first one
 * not found, throwing with that id's resource name, so a returned object always has every field
 * non-null. Callers reach the child views through the fields and the row itself through getRoot.
 */
package com.ch999.soldalin.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
public final class ItemNewContactType1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flNewContactTypeRight;

  @NonNull
  public final ImageView ivNewContactType1Mark;

  @NonNull
  public final TextView tvNewContactType1Link;

  @NonNull
  public final TextView tvNewContactType1Name;

  @NonNull
  public final TextView tvNewContactType1Right;

  @NonNull
  public final TextView tvNewContactType1Title;

  @NonNull
  public final TextView tvNewContactType1Value;

  @NonNull
  public final View vNewContactType1BottomLine;

  @NonNull
  public final View vNewContactType1TopLine;

  private ItemNewContactType1Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flNewContactTypeRight, @NonNull ImageView ivNewContactType1Mark,
      @NonNull TextView tvNewContactType1Link, @NonNull TextView tvNewContactType1Name,
      @NonNull TextView tvNewContactType1Right, @NonNull TextView tvNewContactType1Title,
      @NonNull TextView tvNewContactType1Value, @NonNull View vNewContactType1BottomLine,
      @NonNull View vNewContactType1TopLine) {
    this.rootView = rootView;
    this.flNewContactTypeRight = flNewContactTypeRight;
    this.ivNewContactType1Mark = ivNewContactType1Mark;
    this.tvNewContactType1Link = tvNewContactType1Link;
    this.tvNewContactType1Name = tvNewContactType1Name;
    this.tvNewContactType1Right = tvNewContactType1Right;
    this.tvNewContactType1Title = tvNewContactType1Title;
    this.tvNewContactType1Value = tvNewContactType1Value;
    this.vNewContactType1BottomLine = vNewContactType1BottomLine;
    this.vNewContactType1TopLine = vNewContactType1TopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root stored by the constructor; after bind succeeds it is never null.
    return rootView;
  }

  @NonNull
  public static ItemNewContactType1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewContactType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so the parent only supplies layout params.
    // Attaching is done by hand below, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_new_contact_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewContactType1Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup came back null.
    int id;
    missingId: {
      // The order matters only for the error, because the first missing view in this sequence is
      // the one reported. Example: if the FrameLayout is found but iv_new_contact_type1_mark is
      // not, id holds the mark's id when break runs, and the message ends with its resource name.
      id = R.id.fl_new_contact_type_right;
      FrameLayout flNewContactTypeRight = rootView.findViewById(id);
      if (flNewContactTypeRight == null) {
        break missingId;
      }

      id = R.id.iv_new_contact_type1_mark;
      ImageView ivNewContactType1Mark = rootView.findViewById(id);
      if (ivNewContactType1Mark == null) {
        break missingId;
      }

      id = R.id.tv_new_contact_type1_link;
      TextView tvNewContactType1Link = rootView.findViewById(id);
      if (tvNewContactType1Link == null) {
        break missingId;
      }

      id = R.id.tv_new_contact_type1_name;
      TextView tvNewContactType1Name = rootView.findViewById(id);
      if (tvNewContactType1Name == null) {
        break missingId;
      }

      id = R.id.tv_new_contact_type1_right;
      TextView tvNewContactType1Right = rootView.findViewById(id);
      if (tvNewContactType1Right == null) {
        break missingId;
      }

      id = R.id.tv_new_contact_type1_title;
      TextView tvNewContactType1Title = rootView.findViewById(id);
      if (tvNewContactType1Title == null) {
        break missingId;
      }

      id = R.id.tv_new_contact_type1_value;
      TextView tvNewContactType1Value = rootView.findViewById(id);
      if (tvNewContactType1Value == null) {
        break missingId;
      }

      id = R.id.v_new_contact_type1_bottom_line;
      View vNewContactType1BottomLine = rootView.findViewById(id);
      if (vNewContactType1BottomLine == null) {
        break missingId;
      }

      id = R.id.v_new_contact_type1_top_line;
      View vNewContactType1TopLine = rootView.findViewById(id);
      if (vNewContactType1TopLine == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ItemNewContactType1Binding((LinearLayout) rootView, flNewContactTypeRight,
          ivNewContactType1Mark, tvNewContactType1Link, tvNewContactType1Name,
          tvNewContactType1Right, tvNewContactType1Title, tvNewContactType1Value,
          vNewContactType1BottomLine, vNewContactType1TopLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
