/*
 * Holds typed references to the views of the web view screen: a LinearLayout root holding a
 * CustomToolBar, an X5WebView, a status-bar placeholder View, a ProgressBar and a
 * SmartRefreshLayout. The inflate overloads create the layout and pass it to bind. bind resolves
 * each child by id in order and builds the holder, or throws naming the first missing id.
 * llContainer is not looked up; it is the root itself.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ch999.commonUI.toolbar.CustomToolBar;
import com.ch999.soldalin.R;
import com.ch999.soldalin.base.vew.widget.X5WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomToolBar customToolbar;

  @NonNull
  public final X5WebView customWebview;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ProgressBar progressWebview;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * The parameter order differs from the field declaration order, with progressWebview coming
   * before llContainer, so callers must match this signature rather than the field list.
   */
  public WebViewBinding(@NonNull LinearLayout rootView, @NonNull CustomToolBar customToolbar,
      @NonNull X5WebView customWebview, @NonNull View fakeStatusBar,
      @NonNull ProgressBar progressWebview, @NonNull LinearLayout llContainer,
      @NonNull SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.customWebview = customWebview;
    this.fakeStatusBar = fakeStatusBar;
    this.progressWebview = progressWebview;
    this.llContainer = llContainer;
    this.smartRefresh = smartRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a given parent supplies layout params only.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before each search so the failure path can name the view that was absent.
      id = R.id.custom_toolbar;
      CustomToolBar customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      id = R.id.custom_webview;
      X5WebView customWebview = ViewBindings.findChildViewById(rootView, id);
      if (customWebview == null) {
        break missingId;
      }

      id = R.id.fake_status_bar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.progress_webview;
      ProgressBar progressWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressWebview == null) {
        break missingId;
      }

      // llContainer needs no lookup: it is the same LinearLayout object as rootView, so both
      // fields refer to one view.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      return new WebViewBinding((LinearLayout) rootView, customToolbar, customWebview,
          fakeStatusBar, progressWebview, llContainer, smartRefresh);
    }
    // Only reached via break. For example, if smart_refresh is missing, the message carries that
    // resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
