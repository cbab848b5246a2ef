/*
 * Binds a linear-layout panel with seven required children: a divider, a section, a height-capped
 * scroll view, a recycler list, a separator, a title and a subtitle. Both inflate overloads route
 * into bind, which resolves the children one by one in constructor order and stops at the first
 * absent one. Apart from scroll, it uses the same ID entries as DetailPanelBinding, but it does
 * not require the header that DetailPanelBinding does.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

import com.ch999.View.MaxHeightScrollView;

public final class ScrollDetailBinding implements ViewBinding {
  public final View divider;

  public final LinearLayout section;

  public final MaxHeightScrollView scroll;

  public final RecyclerView recycler;

  public final View separator;

  public final TextView title;

  public final TextView subtitle;

  public final LinearLayout root;

  public ScrollDetailBinding(LinearLayout root, View divider, LinearLayout section,
      MaxHeightScrollView scroll, RecyclerView recycler, View separator, TextView title,
      TextView subtitle) {
    this.root = root;
    this.divider = divider;
    this.section = section;
    this.scroll = scroll;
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
   * Inflates with no parent and no attaching, so the root is returned detached.
   */
  public static ScrollDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScrollDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false gives correct layout params without adding the
    // root yet.
    View root = inflater.inflate(res.LayoutIds.scrollDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollDetailBinding bind(View view) {
    // Holds the ID in flight; with divider and section found but scroll missing, the error names
    // scroll and recycler is never searched.
    int id;
      id = res.IdRes.divider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider != null) {
        id = res.IdRes.section;
        LinearLayout section = ViewBindings.findChildViewById(view, id);
        if (section != null) {
          id = res.IdRes.scroll;
          MaxHeightScrollView scroll = ViewBindings.findChildViewById(view, id);
          if (scroll != null) {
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
                    // The cast to LinearLayout happens only after all seven children are found.
                    return new ScrollDetailBinding((LinearLayout) view, divider, section, scroll, recycler, separator, title, subtitle);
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
