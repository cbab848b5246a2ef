/*
 * Wraps the library_empty_state layout: inflate creates the view tree and bind finds its one
 * required child, empty_view, under a FrameLayout root. If that child is absent, bind throws a
 * NullPointerException naming the resource; otherwise both views are kept in final fields.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.emptyview.JiujiEmptyView;

import res.IdRes;
import res.LayoutIds;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final JiujiEmptyView emptyView;

  public EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull JiujiEmptyView emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout id comes from an R class rather than from LayoutIds, so that layout must contain
    // a view with IdRes.empty_view for bind to succeed.
    View root = inflater.inflate(com.ch999.soldalin.R.layout.library_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. break leaves the block with id still
    // holding the id that was searched, and the lines after it turn that id into the resource name
    // used in the message.
    missingId: {
      id = IdRes.empty_view;
      JiujiEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new EmptyStateBinding((FrameLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
