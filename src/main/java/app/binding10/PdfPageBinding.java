/*
 * Binds the pdf_page layout: a RelativeLayout root with an included toolbar, a thumbnail
 * ImageView, a PDFView and a FrameLayout overlay. bind finds the include first and wraps it with
 * ImageTextItemBinding.bind. It then resolves the thumbnail, PDF view and overlay in turn, and
 * names the first id it cannot find in a NullPointerException.
 */
package app.binding10;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import app.ui.binding3.ImageTextItemBinding;
import res.IdRes;
import res.LayoutIds;

public final class PdfPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ImageTextItemBinding toolbarInclude;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Constructor order is root, toolbar binding, thumbnail, PDF view, overlay. This differs from
   * field order, where pdfView and overlay come first.
   */
  public PdfPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageTextItemBinding toolbarInclude, @NonNull ImageView thumbnail,
      @NonNull PDFView pdfView, @NonNull FrameLayout overlay) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.thumbnail = thumbnail;
    this.pdfView = pdfView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.pdf_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.pdf_toolbar_include;
      // The include is looked up as a plain View because the field stores its binding, not the
      // view itself.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it already exists if a later
      // id turns out to be absent. It is then simply dropped when the exception is thrown.
      ImageTextItemBinding binding_toolbarInclude = ImageTextItemBinding.bind(toolbarInclude);

      id = IdRes.pdf_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }
      id = IdRes.pdf_view;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }
      id = IdRes.pdf_overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a RelativeLayout, and only after all four
      // lookups succeed.
      return new PdfPageBinding((RelativeLayout) rootView, binding_toolbarInclude, thumbnail, pdfView, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
