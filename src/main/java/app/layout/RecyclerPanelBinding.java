/*
 * Exposes a toolbar, title, panel and list from a LinearLayout-rooted layout. bind looks them up
 * by id in that order and throws a NullPointerException naming the first id it cannot find;
 * otherwise it casts the root and builds the binding.
 */
package app.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class RecyclerPanelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RelativeLayout toolbar;

  public final TextView title;

  public final LinearLayout panel;

  public final RecyclerView list;

  public RecyclerPanelBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout toolbar,
      @NonNull TextView title, @NonNull LinearLayout panel, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.panel = panel;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its id.
    int id;
    // title comes from ViewIds.heading and panel from ViewIds.listPanel. If only list is absent,
    // id ends as ViewIds.list after three successful lookups.
    missingId: {
      id = ViewIds.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.heading;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.listPanel;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when all four views are found; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new RecyclerPanelBinding((LinearLayout) rootView, toolbar, title, panel, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
