/*
 * Binds a linear-layout panel with eleven required children: a constraint header, an image, a
 * divider, a section, left and right sub-panels, two recycler lists, a separator, a title and a
 * subtitle. Both inflate overloads lead to bind, which walks the IDs in constructor order and
 * returns a binding only when every lookup succeeds. The header, divider, section, separator,
 * title and subtitle IDs are the same entries DetailPanelBinding resolves, so changing one of them
 * affects both bindings.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.result.res;

public final class MultiPanelBinding implements ViewBinding {
  public final ConstraintLayout header;

  public final ImageView panelImage;

  public final View divider;

  public final LinearLayout section;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final RecyclerView listA;

  public final RecyclerView listB;

  public final View separator;

  public final TextView title;

  public final TextView subtitle;

  public final LinearLayout root;

  public MultiPanelBinding(LinearLayout root, ConstraintLayout header, ImageView panelImage,
      View divider, LinearLayout section, LinearLayout leftPanel, LinearLayout rightPanel,
      RecyclerView listA, RecyclerView listB, View separator, TextView title,
      TextView subtitle) {
    this.root = root;
    this.header = header;
    this.panelImage = panelImage;
    this.divider = divider;
    this.section = section;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.listA = listA;
    this.listB = listB;
    this.separator = separator;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attach, so the root has no parent layout params until the
   * caller adds it.
   */
  public static MultiPanelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MultiPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater builds matching layout params; attaching stays
    // with the flag.
    View root = inflater.inflate(res.LayoutIds.multiPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MultiPanelBinding bind(View view) {
    // Each step writes its ID here before looking it up, so a failure names the first missing
    // child: with header through rightPanel found but listA absent, the message names listA and no
    // later child is searched.
    int id;
      id = res.IdRes.header;
      ConstraintLayout header = ViewBindings.findChildViewById(view, id);
      if (header != null) {
        id = res.IdRes.panelImage;
        ImageView panelImage = ViewBindings.findChildViewById(view, id);
        if (panelImage != null) {
          id = res.IdRes.divider;
          View divider = ViewBindings.findChildViewById(view, id);
          if (divider != null) {
            id = res.IdRes.section;
            LinearLayout section = ViewBindings.findChildViewById(view, id);
            if (section != null) {
              id = res.IdRes.leftPanel;
              LinearLayout leftPanel = ViewBindings.findChildViewById(view, id);
              if (leftPanel != null) {
                id = res.IdRes.rightPanel;
                LinearLayout rightPanel = ViewBindings.findChildViewById(view, id);
                if (rightPanel != null) {
                  id = res.IdRes.listA;
                  RecyclerView listA = ViewBindings.findChildViewById(view, id);
                  if (listA != null) {
                    id = res.IdRes.listB;
                    RecyclerView listB = ViewBindings.findChildViewById(view, id);
                    if (listB != null) {
                      id = res.IdRes.separator;
                      View separator = ViewBindings.findChildViewById(view, id);
                      if (separator != null) {
                        id = res.IdRes.title;
                        TextView title = ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                          id = res.IdRes.subtitle;
                          TextView subtitle = ViewBindings.findChildViewById(view, id);
                          if (subtitle != null) {
                            // Arguments must stay in this order because listA and listB share a
                            // type, as do title and subtitle, so a swapped argument would still
                            // compile; the root cast happens only after all eleven lookups pass.
                            return new MultiPanelBinding((LinearLayout) view, header, panelImage, divider, section, leftPanel, rightPanel, listA, listB, separator, title, subtitle);
                          }
                        }
                      }
                    }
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
