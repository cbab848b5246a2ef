/*
 * Binds the refresh_page layout: a SmartRefreshLayout root holding an included toolbar and a log
 * view. bind resolves toolbar_include and wraps it with ImageTextItemBinding.bind, then resolves
 * log_view. The refreshLayout field is filled by casting the root, so it and rootView are one
 * object.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.lib.view.log.JiujiLogView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.ui.binding3.ImageTextItemBinding;
import res.IdRes;
import res.LayoutIds;

public final class RefreshPageBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final JiujiLogView logView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageTextItemBinding toolbarInclude;

  /**
   * Constructor order is root, toolbar binding, log view, refresh layout. Passing the root for
   * both the first and last arguments keeps refreshLayout and rootView identical, as bind does.
   */
  public RefreshPageBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull ImageTextItemBinding toolbarInclude, @NonNull JiujiLogView logView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.logView = logView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.refresh_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id differs from the pdf_toolbar_include used in PdfPageBinding, although both
      // includes are wrapped by the same binding class.
      id = IdRes.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      ImageTextItemBinding binding_toolbarInclude = ImageTextItemBinding.bind(toolbarInclude);

      id = IdRes.log_view;
      JiujiLogView logView = ViewBindings.findChildViewById(rootView, id);
      if (logView == null) {
        break missingId;
      }

      // The refresh layout is not looked up because it is the root. A failed cast throws
      // ClassCastException, and only after both children have been found.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new RefreshPageBinding((SmartRefreshLayout) rootView, binding_toolbarInclude, logView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
