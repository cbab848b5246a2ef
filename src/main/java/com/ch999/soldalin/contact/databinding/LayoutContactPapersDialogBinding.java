/*
 * Holds the dialog layout's root LinearLayout and its close ImageView, built either by inflating
 * layout_contact_papers_dialog or by binding a view that was already inflated. Both inflate
 * overloads end in bind, which looks up the close view by id and throws if it is missing, so an
 * instance always holds both views.
 */
package com.ch999.soldalin.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.contact.R;

public final class LayoutContactPapersDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivContactPapersDialogClose;

  private LayoutContactPapersDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivContactPapersDialogClose) {
    this.rootView = rootView;
    this.ivContactPapersDialogClose = ivContactPapersDialogClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactPapersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactPapersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root from the parent without adding it.
    // When attachToParent is true, the code adds the root itself, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_contact_papers_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactPapersDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_contact_papers_dialog_close;
      ImageView ivContactPapersDialogClose = rootView.findViewById(id);
      if (ivContactPapersDialogClose == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutContactPapersDialogBinding((LinearLayout) rootView,
          ivContactPapersDialogClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
