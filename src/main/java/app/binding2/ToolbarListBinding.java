/*
 * Binds a toolbar-and-list layout: a LinearLayout root holding a RecyclerView, a CustomToolBar and
 * a bold title text. inflate builds LayoutIds.toolbarList and passes the root to bind. bind
 * requires all three children, throws naming the first one absent, and casts the root.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.LayoutIds;
import res.ViewIds;

public final class ToolbarListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView list;

  public final CustomToolBar toolbar;

  public final JiujiMediumBoldTextView titleText;

  /**
   * Assigns only; bind is the path that guarantees each reference is non-null.
   */
  public ToolbarListBinding(LinearLayout rootView, RecyclerView list, CustomToolBar toolbar,
      JiujiMediumBoldTextView titleText) {
    this.rootView = rootView;
    this.list = list;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching after inflation keeps the returned root the layout's own. A null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.toolbarList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarListBinding bind(View rootView) {
    int id;
    missingId: {
      // Checked in the order recyclerView, toolbar, listTitleText. For example, a layout that
      // lacks the toolbar but holds the other two fails with the toolbar ID's name.
      RecyclerView list = ViewBindings.findChildViewById(rootView, ViewIds.recyclerView);
      if (list == null) {
        id = ViewIds.recyclerView;
        break missingId;
      }

      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, ViewIds.toolbar);
      if (toolbar == null) {
        id = ViewIds.toolbar;
        break missingId;
      }

      // titleText is read from listTitleText, not from the titleText ID that SearchListBinding3
      // uses.
      JiujiMediumBoldTextView titleText = ViewBindings.findChildViewById(rootView, ViewIds.listTitleText);
      if (titleText == null) {
        id = ViewIds.listTitleText;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ToolbarListBinding((LinearLayout) rootView, list, toolbar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
