/*
 * Connects JavaScript in a WebView to native screens. Most entry points either forward the raw
 * argument to the WebPageController given by setCallback, or first read a few fields with
 * JsonUtils and drop the call when a required field is empty. UI work goes through postToMain,
 * which posts to the WebView when one is set and otherwise to the held Activity. Results go back
 * to the page through callJs, which calls a named global function with the data as its argument.
 * Until setCallback and setWebView are called, most calls do nothing and callJs has nowhere to
 * send.
 */
package app.jsbridge

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.ch999.soldalin.base.bean.CaptureProductListData
import com.ch999.lib.common.provider.JiujiContextProvider
import com.tencent.smtt.sdk.WebView
import app.ui2.AppLogger
import app.ui2.WifiInfo2
import app.ui2.WifiInfoHelper
import app.common.AppConfig
import app.util4.AppUtils
import app.android.util.DensityUtils
import app.util4.PageRouter
import app.permission.StatusBarHelper
import dimen.DimenUtils
import jsbridge.HtmlAlertBridge
import jsbridge.MessageJumpBridge
import jsbridge.OrderRecordCallback
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The context is held weakly, so the bridge does not keep an Activity alive. setContext replaces
 * it, and anything that needs it does nothing once it has been collected.
 */
class WebAppBridge(context: Context) : OrderRecordCallback {

    /**
     * Target of postToMain and callJs. While it is null, callJs and sendSaasOaKey return at once.
     */
    private var webView: WebView? = null
    /**
     * Receives most page calls. When it is null, those calls are ignored without any error.
     */
    private var callback: WebPageController? = null
    private var contextRef: WeakReference<Context>? = null
    /**
     * Wi-Fi networks seen while connected, in insertion order, kept for the lifetime of this
     * bridge. Duplicates are decided by WifiInfo2 equality. It is only changed inside postToMain
     * blocks, so always on the main thread.
     */
    private val wifiCache = LinkedHashSet<WifiInfo2>()

    init {
        contextRef = WeakReference(context)
    }

    fun setContext(context: Context) {
        contextRef = WeakReference(context)
    }

    fun setCallback(callback: WebPageController) {
        this.callback = callback
    }

    fun setWebView(webView: WebView) {
        this.webView = webView
    }

    @JavascriptInterface
    fun appBackEvent() {
        // The controller is captured when the call arrives. If it is null then, nothing is posted,
        // even if one is set before the main thread would have run.
        callback?.let { cb ->
            postToMain { cb.appBackEvent() }
        }
    }

    @JavascriptInterface
    fun appStartChat(json: String?) {
        // Needs no controller. A new MessageJumpBridge handles each call.
        postToMain { MessageJumpBridge().handleMessageJump(json) }
    }

    @JavascriptInterface
    override fun appShowFloatingView(json: String?) {
        // The OrderRecordCallback overrides all pass the raw JSON to the controller method of the
        // same name on the main thread.
        callbackOnMainThread { it.appShowFloatingView(json) }
    }

    @JavascriptInterface
    override fun appHideFloatingView(json: String?) {
        callbackOnMainThread { it.appHideFloatingView(json) }
    }

    @JavascriptInterface
    override fun appGetOrderRecordStatus(json: String?) {
        callbackOnMainThread { it.appGetOrderRecordStatus(json) }
    }

    @JavascriptInterface
    override fun appPauseOrderRecord(json: String?) {
        callbackOnMainThread { it.appPauseOrderRecord(json) }
    }

    @JavascriptInterface
    override fun appResumeOrderRecord(json: String?) {
        callbackOnMainThread { it.appResumeOrderRecord(json) }
    }

    @JavascriptInterface
    fun appToDoConfigRefresh() {
        callback?.let { cb ->
            postToMain { cb.appToDoConfigRefresh() }
        }
    }

    @JavascriptInterface
    fun appChooseArea() {
        callback?.let { cb ->
            postToMain { cb.appChooseArea() }
        }
    }

    @JavascriptInterface
    fun titleBarControl(info: String?) {
        if (info == null || info.isEmpty()) return
        callback?.let { cb ->
            val showAreaSelect = JsonUtils.getBoolean(info, "showAreaSelect")
            val showScanEntrance = JsonUtils.getBoolean(info, "showScanEntrance")
            postToMain { cb.setToolsVisible(showAreaSelect, showScanEntrance) }
        }
    }

    @JavascriptInterface
    fun showOrHideAreaSelect(info: String?) {
        if (info == null || info.isEmpty()) return
        callback?.let { cb ->
            val show = JsonUtils.getBoolean(info, "showAreaSelect")
            postToMain { cb.setStoreSelectVisible(show) }
        }
    }

    @JavascriptInterface
    fun showTips(info: String?) {
        if (info == null || info.isEmpty()) return
        callback?.let { cb ->
            val code = JsonUtils.getInt(info, "code", 0)
            val tips = JsonUtils.getString(info, "tips", "")
            if (tips.isNullOrEmpty()) return
            postToMain { cb.showTips(code, tips) }
        }
    }

    @JavascriptInterface
    fun appJumpEvent(json: String?) {
        if (json == null || json.isEmpty()) return
        val link = JsonUtils.getString(json, "link")
        if (link.isNullOrEmpty()) return
        // Needs no controller. The context is read only when the posted block runs, so nothing
        // opens if it has been collected by then.
        postToMain {
            getContext()?.let { ctx -> PageRouter.openUrl(ctx, link) }
        }
    }

    @JavascriptInterface
    fun appNativeNavigation(url: String?) {
        // The argument is passed on unchanged, null included.
        callback?.let { cb ->
            postToMain { cb.appNativeNavigation(url) }
        }
    }

    @JavascriptInterface
    fun appNativeCallPhone(json: String?) {
        if (json == null || json.isEmpty()) return
        val phone = JsonUtils.getString(json, "phoneNumber")
        if (phone.isNullOrEmpty()) return
        postToMain {
            getContext()?.let { ctx -> AppUtils.dialPhone(ctx, phone) }
        }
    }

    @JavascriptInterface
    fun appShare(json: String?) {
        // The raw argument goes to showMessageDialog unchanged.
        callback?.let { cb ->
            postToMain { cb.showMessageDialog(json) }
        }
    }

    @JavascriptInterface
    fun appUploadScanImg(params: String?) {
        callback?.let { cb ->
            postToMain { cb.appUploadScanImg(params) }
        }
    }

    @JavascriptInterface
    fun jumpToWebView(json: String?) {
        callback?.let { cb ->
            postToMain { cb.jumpToWebView(json) }
        }
    }

    @JavascriptInterface
    fun getWifi(json: String?) {
        if (json == null) return
        // Malformed JSON makes JSONObject throw and the call is dropped. optString gives an empty
        // string for a missing key, which the next check rejects.
        val cacheCallback = try {
            JSONObject(json).optString("callback")
        } catch (e: Throwable) {
            return
        }
        if (cacheCallback.isNullOrEmpty()) return

        postToMain {
            val current = WifiInfoHelper.getWifiInfo()
            // When the device is not connected, the page function is never called.
            if (!current.isConnected()) return@postToMain
            // Re-insert so the current network moves to the end of the cache
            wifiCache.remove(current)
            wifiCache.add(current)
            // Reversing puts the current network first, then the others from most to least
            // recently seen. For example, with cache [A, B] and current A: remove and add give [B,
            // A], and the reply lists A (current true), then B.
            val list = wifiCache.reversed().map { info ->
                mapOf(
                    "wifiName" to info.getName(),
                    "wifiMac" to info.getMac(),
                    "current" to (info == current)
                )
            }
            val result = GsonUtils.toJson(list)
            // The JSON array text is quoted into a JavaScript string literal, so the page function
            // receives a string that it must parse, not an array.
            callJs(cacheCallback, JSONObject.quote(result))
        }
    }

    @JavascriptInterface
    fun toggleAppHeader(json: String?) {
        if (TextUtils.isEmpty(json)) return
        // -1 marks a missing or unreadable action. 1 shows the title bar and any other value hides
        // it.
        val action = JsonUtils.getInt(json, "action", -1)
        if (action == -1) return

        callback?.let { cb ->
            postToMain { cb.setTitleBarVisible(action == 1) }

            // Everything from here runs on the calling thread, not posted. Without a callback
            // name, only the visibility change happens.
            val cacheCallback = extractCallbackName(json) ?: return
            var context = getContext()
            if (context == null) {
                context = JiujiContextProvider.getCurrentActivity()
            }
            var statusBarHeight = StatusBarHelper.getStatusBarHeight(context)
            // A non-positive height falls back to 24dp in pixels. It is converted back to dp for
            // the page, so the page gets about 24 in that case.
            if (statusBarHeight <= 0) {
                statusBarHeight = DensityUtils.dpToPx(24)
            }
            callJs(cacheCallback, DimenUtils.pxToDp(context!!, statusBarHeight.toFloat()))
        }
    }

    @JavascriptInterface
    fun getAppScanContent(params: String?) {
        callback?.let { cb ->
            postToMain { cb.getAppScanContent(params) }
        }
    }

    @JavascriptInterface
    fun scanAddProductsV2(params: String?) {
        callback?.let { cb ->
            postToMain { cb.scanAddProductsV2(params) }
        }
    }

    @JavascriptInterface
    fun scanAddProductsCommon(params: String?) {
        callback?.let { cb ->
            postToMain { cb.scanAddProductsCommon(params) }
        }
    }

    @JavascriptInterface
    fun enableAppPullToRefresh() {
        callback?.let { cb ->
            postToMain { cb.enableAppPullToRefresh() }
        }
    }

    @JavascriptInterface
    fun disableAppPullToRefresh() {
        callback?.let { cb ->
            postToMain { cb.disableAppPullToRefresh() }
        }
    }

    @JavascriptInterface
    fun getAppRecordPermission() {
        callback?.let { cb ->
            postToMain { cb.getAppRecordPermission() }
        }
    }

    @JavascriptInterface
    override fun appStartOrderRecord(json: String?) {
        callbackOnMainThread { it.appStartOrderRecord(json) }
    }

    @JavascriptInterface
    override fun appStopOrderRecord(json: String?) {
        callbackOnMainThread { it.appStopOrderRecord(json) }
    }

    @JavascriptInterface
    fun openWxMiniProgram(json: String?) {
        postToMain {
            AppLogger.logger.e(json)
        }
    }

    @JavascriptInterface
    fun preloadWebView(json: String?) {
        callback?.let { cb ->
            postToMain { cb.preloadWebView(json) }
        }
    }

    @JavascriptInterface
    fun recycleScanAddProducts(json: String?) {
        callback?.let { cb ->
            postToMain { cb.recycleScanAddProducts(json) }
        }
    }

    @JavascriptInterface
    override fun appTimeoutResumeOrderRecord(json: String?) {
        callbackOnMainThread { it.appTimeoutResumeOrderRecord(json) }
    }

    @JavascriptInterface
    fun chooseAppFile(json: String?) {
        callback?.let { cb ->
            postToMain { cb.chooseAppFile(json) }
        }
    }

    @JavascriptInterface
    fun getGoBack() {
        callback?.let { cb ->
            postToMain { cb.resumeBackPress() }
        }
    }

    @JavascriptInterface
    fun getInterceptGoBack() {
        callback?.let { cb ->
            postToMain { cb.getInterceptGoBack() }
        }
    }

    @JavascriptInterface
    fun webviewHighCallback(high: String?) {
        callback?.let { cb ->
            postToMain { cb.webviewHighCallback(high) }
        }
    }

    @JavascriptInterface
    fun getContact(params: String?) {
        getCallbackAndRun(params) { cb, cacheCallback ->
            cb.requestContact(cacheCallback, params)
        }
    }

    @JavascriptInterface
    fun getLocation(params: String?) {
        getCallbackAndRun(params) { cb, cacheCallback ->
            cb.requestLocation(cacheCallback)
        }
    }

    @JavascriptInterface
    fun downloadFile(fileInfo: String?) {
        // Both the payload and fileContent must be non-empty. The type is read as given and passed
        // with the content to showImagePreview.
        if (fileInfo == null || fileInfo.isEmpty()) return
        callback?.let { cb ->
            val type = JsonUtils.getInt(fileInfo, "type")
            val fileContent = JsonUtils.getString(fileInfo, "fileContent")
            if (fileContent.isNullOrEmpty()) return
            postToMain { cb.showImagePreview(type, fileContent) }
        }
    }

    @JavascriptInterface
    fun getSaasOaKey() {
        // Not posted, so the controller runs on the calling thread. The key is expected to come
        // back through sendSaasOaKey.
        callback?.let { cb ->
            cb.requestOaKey()
        }
    }

    @JavascriptInterface
    fun showDialog(json: String?) {
        // Needs no controller. A new HtmlAlertBridge shows each alert.
        postToMain {
            HtmlAlertBridge().showHtmlAlert(json)
        }
    }

    /**
     * Shared by getContact and getLocation. It needs a non-empty "callback" name in params and a
     * controller. The block runs on the main thread with the name that the page expects a reply
     * on.
     */
    private fun getCallbackAndRun(params: String?, block: (WebPageController, String) -> Unit) {
        if (params == null || params.isEmpty()) return
        val cacheCallback = JsonUtils.getString(params, "callback")
        if (cacheCallback.isNullOrEmpty()) return
        callback?.let { cb ->
            postToMain { block(cb, cacheCallback) }
        }
    }

    private fun extractCallbackName(json: String?): String? {
        if (TextUtils.isEmpty(json)) return null
        // Null when the key is missing.
        return JsonUtils.getString(json, "callback", null)
    }

    /**
     * The WebView is preferred. Without it, the runnable runs on the Activity's UI thread. If the
     * context is not an Activity or has been collected, the runnable is silently dropped.
     */
    fun postToMain(runnable: Runnable) {
        val webViewRef = webView
        if (webViewRef != null) {
            webViewRef.post(runnable)
            return
        }
        val context = getContext()
        if (context is Activity) {
            context.runOnUiThread(runnable)
        }
    }

    private fun callbackOnMainThread(block: (WebPageController) -> Unit) {
        callback?.let { cb ->
            postToMain { block(cb) }
        }
    }

    fun callJs(function: String?, data: Any) {
        if (function == null) return
        val wv = webView ?: return
        // Runs on the WebView's own handler. If the handler is null, the call is lost.
        wv.handler?.post {
            // The data is inserted as text, so it must already be a valid JavaScript expression.
            // For example, ("f", 24.0) runs f(24.0), and an empty string gives f() with no
            // argument.
            wv.evaluateJavascript("javascript:$function($data)", null)
        }
    }

    fun getContext(): Context? {
        return contextRef?.get()
    }

    fun sendScanProducts(productList: CaptureProductListData) {
        // The JSON array text is inserted unquoted, so getScanProducts receives an actual array,
        // unlike the string that getWifi's reply carries.
        val json = GsonUtils.toJson(productList.productVoList)
        callJs("getScanProducts", json)
    }

    fun sendMobileGoBack() {
        callJs("mobileGoBack", "")
    }

    fun sendSaasOaKey(key: String) {
        val wv = webView ?: return
        wv.handler?.post {
            // Only a page of the signed-in tenant's domain gets the key; the page is read as it is handed over.
            val host = Uri.parse(wv.url.orEmpty()).host.orEmpty()
            // For example, a suffix ".example.com" gives domain "example.com". Host "example.com"
            // or "a.example.com" passes, but "badexample.com" fails because the leading dot is
            // required. An empty suffix means the key is never sent.
            val domain = AppConfig.domainSuffix.removePrefix(".")
            if (domain.isNotEmpty() && (host.equals(domain, true) || host.endsWith(".$domain", true))) {
                wv.evaluateJavascript("javascript:saasOaKeyCallback('$key')", null)
            }
        }
    }

    companion object
}
