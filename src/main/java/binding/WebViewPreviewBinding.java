/*
 * Holds typed references to a web preview screen: a LinearLayout root with a back ImageView, an
 * open TextView, a JiujiMediumBoldTextView title and an X5WebView. inflate builds the layout
 * detached, attaches it if asked, and hands it to bind. bind resolves the four children in a fixed
 * order and returns the holder, or throws for the first missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.soldalin.R;
import com.ch999.soldalin.base.vew.widget.X5WebView;
import com.ch999.lib.view.textview.JiujiMediumBoldTextView;

public final class WebViewPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final JiujiMediumBoldTextView tvTitle;

  @NonNull
  public final X5WebView webView;

  public WebViewPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvOpen, @NonNull JiujiMediumBoldTextView tvTitle,
      @NonNull X5WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvOpen = tvOpen;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned on its own for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview_preview, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      // This id resolves through com.torvinor.imkit.R, not this module's R.
      id = com.torvinor.imkit.R.id.tvTitle;
      JiujiMediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The resource id is named webview while the field is webView; the lookup uses the resource
      // name.
      id = R.id.webview;
      X5WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast assumes the inflated layout's top view is a LinearLayout.
      return new WebViewPreviewBinding((LinearLayout) rootView, ivBack, tvOpen, tvTitle, webView);
    }
    // id still holds whichever lookup failed, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
