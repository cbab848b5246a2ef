/*
 * Wraps a layout whose root is itself the web view, so root and webView refer to the same
 * instance. bind does no child lookup, only a null check and a cast. inflate inflates the layout,
 * optionally attaches it, and then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ch999.soldalin.base.vew.widget.web.NeoInsertX5WebView;

import app.resources.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {
    public final NeoInsertX5WebView root;

    public final NeoInsertX5WebView webView;

    public WebViewBinding(NeoInsertX5WebView rootView,
            NeoInsertX5WebView webView) {
        this.root = rootView;
        this.webView = webView;
    }

    @Override
    public NeoInsertX5WebView getRoot() {
        return root;
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.webView, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewBinding bind(View rootView) {
        // The explicit check gives a named message when rootView is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a NeoInsertX5WebView.
        NeoInsertX5WebView webView = (NeoInsertX5WebView) rootView;
        return new WebViewBinding(webView, webView);
    }
}
