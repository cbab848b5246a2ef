/*
 * Binds an existing linear-layout root holding a search text field and a tab strip. It has no
 * inflate, so callers pass an already inflated view to bind, which requires both children.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.js.custom.widget.DeleteEditText;

import app.result.res;

public final class SearchTabBinding implements ViewBinding {
  public final DeleteEditText search;

  public final TabLayout tabs;

  public final LinearLayout root;

  public SearchTabBinding(LinearLayout root, DeleteEditText search, TabLayout tabs) {
    this.root = root;
    this.search = search;
    this.tabs = tabs;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static SearchTabBinding bind(View view) {
    // Search is resolved first, so a failure names search unless search was found and tabs was
    // not.
    int id;
      id = res.IdRes.search;
      DeleteEditText search = ViewBindings.findChildViewById(view, id);
      if (search != null) {
        id = res.IdRes.tabs;
        TabLayout tabs = ViewBindings.findChildViewById(view, id);
        if (tabs != null) {
          // Both children must be non-null before the cast and construction run.
          return new SearchTabBinding((LinearLayout) view, search, tabs);
        }
      }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
