/*
 * Resolves an empty-state layout into its FrameLayout root, a JiujiEmptyView and a TextView. bind
 * looks up the empty view first and then the text view, throwing NullPointerException for
 * whichever id was last tried. inflate inflates detached, attaches on request, then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cf.LayoutIds;
import cf.ViewIds;

import com.ch999.lib.view.emptyview.JiujiEmptyView;

public final class EmptyStateBinding implements ViewBinding {
  public final FrameLayout root;

  public final JiujiEmptyView emptyView;

  public final TextView textView;

  public EmptyStateBinding(FrameLayout root, JiujiEmptyView emptyView, TextView textView) {
    this.root = root;
    this.emptyView = emptyView;
    this.textView = textView;
  }

  public static EmptyStateBinding bind(View view) {
    // id is reassigned before each lookup so the message names the view that failed; a missing
    // text view reports emptyStateText.
    int id = ViewIds.emptyStateView;
    JiujiEmptyView emptyView = (JiujiEmptyView)ViewBindings.findChildViewById(view, id);
    if (emptyView != null) {
      id = ViewIds.emptyStateText;
      TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
      if (textView != null)
        return new EmptyStateBinding((FrameLayout)view, emptyView, textView); 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  public static EmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View view = inflater.inflate(LayoutIds.emptyState, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public FrameLayout getRoot() {
    return this.root;
  }
}
