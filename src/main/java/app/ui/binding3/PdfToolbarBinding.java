/*
 * Gives typed access to a linear-layout screen holding a PDF view and a toolbar. inflate builds
 * the tree from IncludeLayoutIds.pdfToolbar and hands it to bind. bind requires both children by
 * their ViewIds entries and, if either is absent, throws a NullPointerException naming its
 * resource.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.github.barteksc.pdfviewer.PDFView;

import app.IncludeLayoutIds;
import app.ViewIds;

public final class PdfToolbarBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final PDFView pdfView;

  public final CustomToolBar toolBar;

  public PdfToolbarBinding(LinearLayout root, PDFView pdfView,
      CustomToolBar toolBar) {
    this.root = root;
    this.pdfView = pdfView;
    this.toolBar = toolBar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static PdfToolbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is added after inflation, so parent must not be null.
   */
  public static PdfToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(IncludeLayoutIds.pdfToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PdfToolbarBinding bind(View rootView) {
    int id;
    missingId: {
      // The PDF view is looked up first, so when both children are missing the message names it.
      id = ViewIds.pdfView;
      PDFView pdfView = (PDFView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = ViewIds.toolBar;
      CustomToolBar toolBar = (CustomToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only with both children present.
      return new PdfToolbarBinding((LinearLayout) rootView, pdfView, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
