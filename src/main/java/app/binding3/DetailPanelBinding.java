/*
 * Binds a linear-layout panel with seven required children: a constraint header, a divider, a
 * section, a recycler list, a separator and two text views. Both inflate overloads inflate the
 * panel layout and hand the root to bind. bind looks each child up in a fixed order and stops at
 * the first one missing. The fields are final and set once, so one binding stays tied to one
 * inflated tree.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

public final class DetailPanelBinding implements ViewBinding {
  public final ConstraintLayout header;

  public final View divider;

  public final LinearLayout section;

  public final RecyclerView recycler;

  public final View separator;

  public final TextView title;

  public final TextView subtitle;

  public final LinearLayout root;

  public DetailPanelBinding(LinearLayout root, ConstraintLayout header, View divider,
      LinearLayout section, RecyclerView recycler, View separator, TextView title,
      TextView subtitle) {
    this.root = root;
    this.header = header;
    this.divider = divider;
    this.section = section;
    this.recycler = recycler;
    this.separator = separator;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for no parent and no attach, so the root has no parent-derived layout params until
   * the caller adds it somewhere.
   */
  public static DetailPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DetailPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(res.LayoutIds.detailPanel, parent, false);
    // Attaching happens here rather than in the inflater, so a caller passing true must also pass
    // a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailPanelBinding bind(View view) {
    // Each lookup overwrites id before it runs, so the thrown message names the child that came
    // back null: with header and divider found but section absent, the exception names section's
    // resource.
    int id;
      id = res.IdRes.header;
      ConstraintLayout header = ViewBindings.findChildViewById(view, id);
      if (header != null) {
        id = res.IdRes.divider;
        View divider = ViewBindings.findChildViewById(view, id);
        if (divider != null) {
          id = res.IdRes.section;
          LinearLayout section = ViewBindings.findChildViewById(view, id);
          if (section != null) {
            id = res.IdRes.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(view, id);
            if (recycler != null) {
              id = res.IdRes.separator;
              View separator = ViewBindings.findChildViewById(view, id);
              if (separator != null) {
                id = res.IdRes.title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                  id = res.IdRes.subtitle;
                  TextView subtitle = ViewBindings.findChildViewById(view, id);
                  if (subtitle != null) {
                    // The cast to LinearLayout runs only after all seven children resolve, so a
                    // root of another type throws ClassCastException instead of the missing-view
                    // error.
                    return new DetailPanelBinding((LinearLayout) view, header, divider, section, recycler, separator, title, subtitle);
                  }
                }
              }
            }
          }
        }
      }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
