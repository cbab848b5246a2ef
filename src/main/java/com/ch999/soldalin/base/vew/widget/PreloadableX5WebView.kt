/*
 * Wraps an X5 web view in a MutableContextWrapper so that one instance can be built ahead of time,
 * reused, and moved between hosts. Construction registers the script bridge, the scroll and
 * long-press listeners and the two clients. Every callback forwards to an optional WebViewDelegate
 * or LoadStateDelegate. A host calls rebindContext and then attachDelegate to take the view, and
 * resetWithVersion and removeFromParent to give it back. shouldOverrideUrlLoading checks app URL
 * patterns first, then UrlRouter, then Router.
 */
package com.ch999.soldalin.base.vew.widget

import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import app.attachment.template.AttachmentTemplateUploadManager
import app.jsbridge.WebAppBridge
import app.jsbridge.WebPageController
import app.route.DefaultNavigationCallback
import app.util4.UrlRouter
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import router.Router

/**
 * The wrapper passed to the superclass is what rebindContext later retargets, so the view never
 * has to be recreated for a new screen.
 */
class PreloadableX5WebView(hostContext: Context) :
    X5WebView(MutableContextWrapper(hostContext), null) {
    /**
     * Host-side receiver for page events; interceptUrl lets the host claim a link before Router
     * navigates to it.
     */
    interface WebViewDelegate {
        fun onImageLongPress(imageUrl: String)
        fun onProgressChanged2(newProgress: Int)
        fun onScrollYChanged(scrollY: Int)
        fun onTitleReceived(title: String?)
        fun onFileChooser(filePathCallback: ValueCallback<Array<Uri?>?>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean
        fun onAreaChange()
        fun onPageLoaded()
        fun onRotateScreen()
        fun onRefreshShow(url: String)
        fun interceptUrl(url: String, builder: Router.RouteBuilder, webView: WebView?): Boolean
        fun onLocationResult(lat: String?, lon: String?, address: String)
        fun onPageFinish()
        fun onStatusBarChanged(whiteBg: String?)
    }

    /**
     * Held apart from delegate, so resetWithVersion leaves it attached.
     */
    interface LoadStateDelegate {
        fun onPageFinished2(url: String?)
        fun onReceivedError2(errorCode: Int, description: String?, failingUrl: String?)
    }

    private var delegate: WebViewDelegate? = null
    private var loadStateDelegate: LoadStateDelegate? = null

    /**
     * shouldOverrideUrlLoading uses this to consume every link that gets past the pattern checks
     * while no host is attached.
     */
    fun isDelegateNull(): Boolean { return delegate == null}

    /**
     * Lazy, but addJavascriptInterface in init forces it during construction. It starts with the
     * constructor's context and an empty controller until bindJavascriptCallback replaces both.
     */
    private val javascriptInterface: WebAppBridge by lazy {
        WebAppBridge(hostContext).apply {
            setWebView(this@PreloadableX5WebView)
            setCallback( object : WebPageController {})
        }
    }

    init {
        // Page scripts reach the bridge under this global name.
        addJavascriptInterface(javascriptInterface, "nineJsBridge")
        setupTouchListeners()
        setupWebClients()
    }

    fun getBoundJavascriptInterface(): WebAppBridge {
        return javascriptInterface
    }

    fun setLoadStateDelegate(loadStateDelegate: LoadStateDelegate?) {
        this.loadStateDelegate = loadStateDelegate
    }

    /**
     * Detaches the host but keeps the user agent suffix and loadStateDelegate; the empty
     * controller stops script calls from reaching the old host.
     */
    fun resetWithVersion(appVersionName: String) {
        appendUserAgent(appVersionName)
        delegate = null
        bindJavascriptCallback(object : WebPageController {})
    }

    /**
     * Only acts when the view's context is the wrapper the constructor passed to the superclass.
     */
    fun rebindContext(hostContext: Context) {
        (context as? MutableContextWrapper)?.baseContext = hostContext
    }

    /**
     * Gives the bridge the view's own context (the wrapper), so it follows later rebindContext
     * calls.
     */
    fun bindJavascriptCallback(callback: WebPageController) {
        val previewContext = context
        javascriptInterface.setContext(previewContext)
        javascriptInterface.setWebView(this)
        javascriptInterface.setCallback(callback)
    }

    /**
     * Sets the user agent, then the delegate, then the bridge callback, so the host is ready
     * before script calls arrive.
     */
    fun attachDelegate(
        appVersionName: String,
        delegate: WebViewDelegate,
        javascriptCallback: WebPageController,
    ) {
        appendUserAgent(appVersionName)
        this.delegate = delegate
        bindJavascriptCallback(javascriptCallback)
    }

    fun removeFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }

    fun appendUserAgent(appVersionName: String) {
        // Script support is switched on again on every attach and reset.
        settings.javaScriptEnabled = true
        // Appended only once, so reused instances keep a single suffix
        val userAgent = "/" + appVersionName + "/" + Build.MODEL
        // For version "1.2.3" on model "X", the suffix "/1.2.3/X" is added once and skipped on
        // later calls.
        if (!settings.userAgentString.contains(userAgent)) {
            settings.setUserAgent(settings.userAgentString + userAgent)
        }
    }

    fun setupWebClients() {
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                delegate?.onProgressChanged2(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                delegate?.onTitleReceived(title)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri?>?>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // Returns false whenever no delegate is attached.
                return delegate?.onFileChooser(filePathCallback, fileChooserParams) == true
            }
        }
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Both delegates hear about a finished page, but load errors go only to
                // loadStateDelegate.
                delegate?.onPageLoaded()
                loadStateDelegate?.onPageFinished2(url)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                loadStateDelegate?.onReceivedError2(errorCode, description, failingUrl)
            }

            override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
                // The first matching pattern wins, and these checks run even with no delegate
                // attached; every match consumes the link.
                if (url != null) {
                    // Only this pattern is matched without regard to case.
                    if (url.contains("/app/refreshShow?noRefresh", ignoreCase = true)) {
                        delegate?.onRefreshShow(url)
                        return true
                    }
                    if (url.contains("titleurl://")) {
                        return true
                    }
                    if (url.contains("app/changeArea")) {
                        delegate?.onAreaChange()
                        return true
                    }
                    if (url.contains("app/rotateScreen")) {
                        delegate?.onRotateScreen()
                        return true
                    }
                    if (url.contains("app/pageFinish")) {
                        delegate?.onPageFinish()
                        return true
                    }
                    // Example: "h/#/jsBridge/oaLocationApp?lat=1&lon=2#x" becomes
                    // "h/jsBridge/oaLocationApp?lat=1&lon=2#x" and then
                    // "h/jsBridge/oaLocationApp?lat=1&lon=2". Without this, the query would sit
                    // inside the fragment and the parameters would not be found.
                    if (url.contains("jsBridge/oaLocationApp")) {
                        var cleanUrl = url
                        if (cleanUrl.contains("/#/")) {
                            cleanUrl = cleanUrl.replace("/#/", "/")
                        }
                        if (cleanUrl.contains("#")) {
                            cleanUrl = cleanUrl.substring(0, cleanUrl.indexOf("#"))
                        }
                        val urlObj = Uri.parse(cleanUrl)
                        val lat = urlObj.getQueryParameter("lat")
                        val lon = urlObj.getQueryParameter("lon")
                        val address = urlObj.getQueryParameter("address") ?: ""
                        // A result missing either coordinate is consumed without telling the
                        // delegate.
                        if (lat.isNullOrEmpty() || lon.isNullOrEmpty()) {
                            return true
                        }
                        delegate?.onLocationResult(lat, lon, address)
                        return true
                    }
                    if (AttachmentTemplateUploadManager.isUrlValid(url)) {
                        return true
                    }
                    // Other paths under this scheme fall through to the routing below.
                    if (url.startsWith("jiuxunyun://")) {
                        val uri = Uri.parse(url)
                        if (url.contains("/app/statusBarInfo")) {
                            // Defaults to "1" when the page leaves out whiteBg.
                            delegate?.onStatusBarChanged(uri.getQueryParameter("whiteBg") ?: "1")
                            return true
                        }
                    }
                }
                if (isDelegateNull()) {
                    return true
                }
                // The app's own URL router gets the link before Router does.
                if (UrlRouter.routeUrl(context, url)) {
                    return true
                }
                // Stays false (the web view loads the link) unless the router opened a screen for it
                var callback = false
                val routeBuilder = Router.RouteBuilder().build(url)
                // Copies every query parameter into the route extras, mirrors orderId as "id", and
                // asks for result code 10002. Example: "?orderId=5" gives extras orderId=5 and
                // id=5.
                if (url != null && url.contains("app/storage/detail")) {
                    val uri = Uri.parse(url)
                    val params = uri.queryParameterNames
                    if (params.isNotEmpty()) {
                        val routerParams = Bundle()
                        for (param in uri.queryParameterNames) {
                            val value = uri.getQueryParameter(param)
                            if (value != null) {
                                routerParams.putString(param, value)
                            }
                        }
                        val orderId = routerParams.getString("orderId")
                        if (orderId != null) {
                            routerParams.putString("id", orderId)
                        }
                        routeBuilder.setExtras(routerParams).forResult(10002)
                    }
                }
                // A null url reaches the delegate as "".
                if (delegate?.interceptUrl(url ?: "", routeBuilder, webView) == true) {
                    return true
                }
                // callback is read as soon as navigate returns, so this returns true only if
                // onArrive ran before then.
                routeBuilder.withContext(context).navigate(object : DefaultNavigationCallback() {
                    override fun onArrive(context: Context?, uri: Uri?) {
                        super.onArrive(context, uri)
                        callback = true
                    }
                })
                return callback
            }
        }
    }

    fun setupTouchListeners() {
        // Scroll-change listeners on a View need API 23, so older devices never report scrollY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener { _, _, scrollY, _, _ ->
                delegate?.onScrollYChanged(scrollY)
            }
        }
        setOnLongClickListener {
            val result = hitTestResult
            result?.let { resultValue ->
                if (resultValue.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE || resultValue.type == HitTestResult.IMAGE_TYPE) {
                    delegate?.let { delegateValue ->
                        resultValue.extra?.let { extra -> delegateValue.onImageLongPress(extra) }
                        return@setOnLongClickListener true
                    }
                }
            }
            false
        }
    }
}
