package app.jsbridge

/** What the page asks of the native side through [JsBridge]; each call carries the page's JSON. */
interface JsBridgeCallback {
    fun share(json: String?)
    fun scrollToTop()
    fun intercept(json: String?)
    fun openLink(json: String?)
    fun jumpToWebView(json: String?)
    fun preloadWebView(json: String?)
}
