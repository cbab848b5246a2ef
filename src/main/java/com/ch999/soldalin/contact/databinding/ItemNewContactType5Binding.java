/*
 * Binds the item_new_contact_type5 row. Six child views are found by id and stored in final fields
 * beside the LinearLayout root: an inner LinearLayout, two RelativeLayouts, a name text, and top
 * and bottom line views. inflate creates the tree detached and attaches it only on request. bind
 * then looks up the six ids in a fixed order and either returns a binding with every field set or
 * throws a NullPointerException naming the first id not found.
 */
package com.ch999.soldalin.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
public final class ItemNewContactType5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNewContactType5Layout;

  @NonNull
  public final RelativeLayout rlNewContactType5HasMedal;

  @NonNull
  public final RelativeLayout rlNewContactType5NoMedal;

  @NonNull
  public final TextView tvNewContactType5Name;

  @NonNull
  public final View vNewContactType5BottomLine;

  @NonNull
  public final View vNewContactType5TopLine;

  private ItemNewContactType5Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNewContactType5Layout,
      @NonNull RelativeLayout rlNewContactType5HasMedal,
      @NonNull RelativeLayout rlNewContactType5NoMedal, @NonNull TextView tvNewContactType5Name,
      @NonNull View vNewContactType5BottomLine, @NonNull View vNewContactType5TopLine) {
    this.rootView = rootView;
    this.llNewContactType5Layout = llNewContactType5Layout;
    this.rlNewContactType5HasMedal = rlNewContactType5HasMedal;
    this.rlNewContactType5NoMedal = rlNewContactType5NoMedal;
    this.tvNewContactType5Name = tvNewContactType5Name;
    this.vNewContactType5BottomLine = vNewContactType5BottomLine;
    this.vNewContactType5TopLine = vNewContactType5TopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout stored by the constructor; it is never null.
    return rootView;
  }

  @NonNull
  public static ItemNewContactType5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewContactType5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below does, and it needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_contact_type5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewContactType5Binding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break.
    int id;
    missingId: {
      id = R.id.ll_new_contact_type5_layout;
      LinearLayout llNewContactType5Layout = rootView.findViewById(id);
      if (llNewContactType5Layout == null) {
        break missingId;
      }

      // Both RelativeLayouts must be present; if either is absent, the search stops at that view's
      // id.
      id = R.id.rl_new_contact_type5_has_medal;
      RelativeLayout rlNewContactType5HasMedal = rootView.findViewById(id);
      if (rlNewContactType5HasMedal == null) {
        break missingId;
      }

      id = R.id.rl_new_contact_type5_no_medal;
      RelativeLayout rlNewContactType5NoMedal = rootView.findViewById(id);
      if (rlNewContactType5NoMedal == null) {
        break missingId;
      }

      id = R.id.tv_new_contact_type5_name;
      TextView tvNewContactType5Name = rootView.findViewById(id);
      if (tvNewContactType5Name == null) {
        break missingId;
      }

      id = R.id.v_new_contact_type5_bottom_line;
      View vNewContactType5BottomLine = rootView.findViewById(id);
      if (vNewContactType5BottomLine == null) {
        break missingId;
      }

      id = R.id.v_new_contact_type5_top_line;
      View vNewContactType5TopLine = rootView.findViewById(id);
      if (vNewContactType5TopLine == null) {
        break missingId;
      }

      // Every lookup succeeded by this point; the cast requires the inflated top-level view to be
      // a LinearLayout.
      return new ItemNewContactType5Binding((LinearLayout) rootView, llNewContactType5Layout,
          rlNewContactType5HasMedal, rlNewContactType5NoMedal, tvNewContactType5Name,
          vNewContactType5BottomLine, vNewContactType5TopLine);
    }
    // Example: if only v_new_contact_type5_top_line is absent, the five earlier lookups pass, id
    // ends on that line's id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
