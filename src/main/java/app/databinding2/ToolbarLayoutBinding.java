/*
 * Holds typed references to a toolbar layout: a LinearLayout root containing two RelativeLayout
 * panels, a CustomToolBar and a title TextView. The inflate overloads build the tree and hand it
 * to bind. bind looks up the four children by resource ID and returns the holder, or throws naming
 * the first one missing.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import moduleres.Layouts;
import app.res2.ResourceIds;

import com.ch999.commonUI.toolbar.CustomToolBar;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView titleView;

  public ToolbarLayoutBinding(@NonNull LinearLayout root, @NonNull RelativeLayout leftPanel,
      @NonNull RelativeLayout rightPanel, @NonNull CustomToolBar toolbar,
      @NonNull TextView titleView) {
    this.root = root;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Updated before each null check, so it always holds the ID of the lookup that broke out of
    // the block.
    int id;
    // Lookups stop at the first null. For example, a tree without toolbar_bar yields both panels,
    // then breaks with id set to toolbar_bar, and toolbar_title is never searched.
    missingId: {
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id = ResourceIds.toolbar_left_panel);
      if (leftPanel == null) {
        break missingId;
      }

      RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, id = ResourceIds.toolbar_right_panel);
      if (rightPanel == null) {
        break missingId;
      }

      CustomToolBar toolbar = ViewBindings.findChildViewById(rootView, id = ResourceIds.toolbar_bar);
      if (toolbar == null) {
        break missingId;
      }

      TextView titleView = ViewBindings.findChildViewById(rootView, id = ResourceIds.toolbar_title);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ToolbarLayoutBinding((LinearLayout) rootView, leftPanel, rightPanel, toolbar,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to resolve the root's layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout root itself and the parent only
    // contributes layout params. Attaching happens through addView, which needs a non-null parent.
    View root = inflater.inflate(Layouts.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
