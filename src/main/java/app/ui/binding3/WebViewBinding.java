/*
 * Gives typed access to a frame-layout screen with a title text and a web view. inflate builds the
 * tree from IncludeLayoutIds.webView and hands it to bind. bind looks up ViewIds.webTitle, then
 * ViewIds.webView, and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ch999.soldalin.base.vew.widget.web.NeoInsertX5WebView;

import app.IncludeLayoutIds;
import app.ViewIds;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout root;

  public final TextView titleText;

  public final NeoInsertX5WebView webView;

  public WebViewBinding(FrameLayout root, TextView titleText,
      NeoInsertX5WebView webView) {
    this.root = root;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Only this three-argument form exists; passing attachToParent true requires a non-null parent
   * for the addView below.
   */
  public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(IncludeLayoutIds.webView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.webTitle;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.webView;
      NeoInsertX5WebView webView = (NeoInsertX5WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both children exist here; the root must be a FrameLayout for this cast to succeed.
      return new WebViewBinding((FrameLayout) rootView, titleText, webView);
    }
    // id is the web title's or the web view's id, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
