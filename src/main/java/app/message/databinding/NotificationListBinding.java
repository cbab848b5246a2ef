/*
 * Holds typed references to the notification list layout: a LinearLayout root around one
 * RecyclerView. Both inflate overloads hand the new tree to bind. bind finds the RecyclerView by
 * resource ID and returns the holder, or throws a NullPointerException carrying the view's
 * resource name when it is absent.
 */
package app.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import messageres.LayoutIds;
import messageres.NotificationIds;

public final class NotificationListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  public NotificationListBinding(@NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotificationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id = NotificationIds.notification_recycler);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new NotificationListBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is its root. addView then attaches
    // it, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
