/*
 * Binds a constraint-layout root with a recycler list, a text view and a divider. inflate loads
 * the layout into a detached root, adds it to the parent when asked and passes it to bind. bind
 * finds the three children in turn and throws with the first missing ID.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

public final class RecyclerTextBinding implements ViewBinding {
  public final RecyclerView recycler;

  public final TextView text;

  public final View divider;

  public final ConstraintLayout root;

  public RecyclerTextBinding(ConstraintLayout root, RecyclerView recycler, TextView text,
      View divider) {
    this.root = root;
    this.recycler = recycler;
    this.text = text;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static RecyclerTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Here the parent only shapes layout params; a true flag with a null parent fails at addView.
    View root = inflater.inflate(res.LayoutIds.reportRowText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerTextBinding bind(View view) {
    // Tracks the ID being resolved; for example, with the recycler and text found but no divider,
    // the message names listDivider.
    int id;
      id = res.IdRes.textRecycler;
      RecyclerView recycler = ViewBindings.findChildViewById(view, id);
      if (recycler != null) {
        id = res.IdRes.textLabel;
        TextView text = ViewBindings.findChildViewById(view, id);
        if (text != null) {
          id = res.IdRes.listDivider;
          View divider = ViewBindings.findChildViewById(view, id);
          if (divider != null) {
            // The root must be a ConstraintLayout, or the cast fails after all three lookups have
            // passed.
            return new RecyclerTextBinding((ConstraintLayout) view, recycler, text, divider);
          }
        }
      }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
