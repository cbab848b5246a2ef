/*
 * Inflates or wraps a bubble-styled list layout whose root is a BubbleLinearLayout holding one
 * RecyclerView. The one-argument inflate delegates with no parent and no attachment, and the
 * three-argument form inflates and optionally attaches. Both end in bind, which finds the list by
 * ID and throws NullPointerException with the resource name if it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cpiz.android.bubbleview.BubbleLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class BubbleListBinding implements ViewBinding {
  @NonNull
  public final BubbleLinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  public BubbleListBinding(@NonNull BubbleLinearLayout rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public BubbleLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.bubbleList, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleListBinding bind(@NonNull View rootView) {
    int id = ViewIds.list;
    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the given root is not a BubbleLinearLayout.
    return new BubbleListBinding((BubbleLinearLayout) rootView, list);
  }
}
