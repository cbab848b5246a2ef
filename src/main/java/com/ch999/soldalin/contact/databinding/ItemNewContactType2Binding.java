/*
 * Binds the item_new_contact_type2 row. inflate builds the tree, then bind finds five child views
 * by id, among them a TagFlowLayout, and stores them with the LinearLayout root in final fields.
 * Lookups run in a fixed order, and the first id not found ends the search with a
 * NullPointerException naming that id, so a partly filled binding is never returned.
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * A view Binding object can inflate XML layout resources and provide direct access to all
 * {@link View}s with an ID in the corresponding layout.
 *
 * <p>To get an instance of a binding class, use the static {@code inflate} method.
 */
@SuppressWarnings("unused")
public final class ItemNewContactType2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNewContactType2Value;

  @NonNull
  public final TagFlowLayout tagNewContactType2Flow;

  @NonNull
  public final TextView tvNewContactType2Link;

  @NonNull
  public final TextView tvNewContactType2Name;

  @NonNull
  public final View vNewContactType2BottomLine;

  private ItemNewContactType2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNewContactType2Value, @NonNull TagFlowLayout tagNewContactType2Flow,
      @NonNull TextView tvNewContactType2Link, @NonNull TextView tvNewContactType2Name,
      @NonNull View vNewContactType2BottomLine) {
    this.rootView = rootView;
    this.llNewContactType2Value = llNewContactType2Value;
    this.tagNewContactType2Flow = tagNewContactType2Flow;
    this.tvNewContactType2Link = tvNewContactType2Link;
    this.tvNewContactType2Name = tvNewContactType2Name;
    this.vNewContactType2BottomLine = vNewContactType2BottomLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewContactType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewContactType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only as a source of layout params. Attaching happens next,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_contact_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewContactType2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.ll_new_contact_type2_value;
      LinearLayout llNewContactType2Value = rootView.findViewById(id);
      if (llNewContactType2Value == null) {
        break missingId;
      }

      id = R.id.tag_new_contact_type2_flow;
      // The view found must really be a TagFlowLayout; the assignment casts it, and a different
      // class throws ClassCastException.
      TagFlowLayout tagNewContactType2Flow = rootView.findViewById(id);
      if (tagNewContactType2Flow == null) {
        break missingId;
      }

      id = R.id.tv_new_contact_type2_link;
      TextView tvNewContactType2Link = rootView.findViewById(id);
      if (tvNewContactType2Link == null) {
        break missingId;
      }

      id = R.id.tv_new_contact_type2_name;
      TextView tvNewContactType2Name = rootView.findViewById(id);
      if (tvNewContactType2Name == null) {
        break missingId;
      }

      id = R.id.v_new_contact_type2_bottom_line;
      View vNewContactType2BottomLine = rootView.findViewById(id);
      if (vNewContactType2BottomLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemNewContactType2Binding((LinearLayout) rootView, llNewContactType2Value,
          tagNewContactType2Flow, tvNewContactType2Link, tvNewContactType2Name,
          vNewContactType2BottomLine);
    }
    // Example: if every view is present except v_new_contact_type2_bottom_line, id still holds
    // that line's id here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
