/*
 * Wraps the item_my_fragment layout: a RelativeLayout root holding one RecyclerView. inflate
 * builds the tree and calls bind, which finds the RecyclerView by id or throws, naming that id.
 * Nothing else is cached, so adapters and layout managers are set by the caller.
 */
package com.ch999.soldalin.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ch999.soldalin.user.R;

public final class ItemMyFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rlvItemMyRecycler;

  private ItemMyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rlvItemMyRecycler) {
    this.rootView = rootView;
    this.rlvItemMyRecycler = rlvItemMyRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done once, below, when asked.
    View root = inflater.inflate(R.layout.item_my_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.rlv_item_my_recycler;
      RecyclerView rlvItemMyRecycler = rootView.findViewById(id);
      if (rlvItemMyRecycler == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemMyFragmentBinding((RelativeLayout) rootView, rlvItemMyRecycler);
    }
    // The id still holds the RecyclerView's id, which is turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
