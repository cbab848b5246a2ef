package app.jsbridge

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import java.lang.ref.WeakReference

/**
 * JavaScript interface of the embedded home-floor WebView: the page calls these methods
 * (on a WebView thread); each is handed to the [JsBridgeCallback] on the main thread.
 */
class JsBridge(context: Context) {

    private val contextRef = WeakReference(context)
    private var webViewRef: WeakReference<WebView>? = null
    private var callback: JsBridgeCallback? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    fun attachWebView(webView: WebView) {
        webViewRef = WeakReference(webView)
    }

    fun setCallback(callback: JsBridgeCallback?) {
        this.callback = callback
    }

    private fun onMain(block: (JsBridgeCallback) -> Unit) {
        val cb = callback ?: return
        if (contextRef.get() == null) return
        mainHandler.post { block(cb) }
    }

    @JavascriptInterface
    fun share(json: String?) = onMain { it.share(json) }

    @JavascriptInterface
    fun scrollToTop() = onMain { it.scrollToTop() }

    @JavascriptInterface
    fun intercept(json: String?) = onMain { it.intercept(json) }

    @JavascriptInterface
    fun openLink(json: String?) = onMain { it.openLink(json) }

    @JavascriptInterface
    fun jumpToWebView(json: String?) = onMain { it.jumpToWebView(json) }

    @JavascriptInterface
    fun preloadWebView(json: String?) = onMain { it.preloadWebView(json) }
}
