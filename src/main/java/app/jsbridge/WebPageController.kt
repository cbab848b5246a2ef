package app.jsbridge

import jsbridge.OrderRecordCallback

/**
 * What a web page asks of its host screen through [WebAppBridge]. The bridge posts every call to
 * the main thread. Each call does nothing unless the host overrides it, so a WebView without a
 * host screen (a preloaded one) can take a bare object.
 */
interface WebPageController : OrderRecordCallback {
    fun appBackEvent() {}
    fun appToDoConfigRefresh() {}
    fun appChooseArea() {}
    fun setToolsVisible(storeSelVisible: Boolean, scanVisible: Boolean) {}
    fun setStoreSelectVisible(visible: Boolean) {}
    fun showTips(code: Int, tips: String) {}
    fun appNativeNavigation(url: String?) {}
    /** The page's share request (JSON), e.g. handed to ShareHelper.handleShareJson. */
    fun showMessageDialog(data: String?) {}
    fun appUploadScanImg(params: String?) {}
    fun jumpToWebView(json: String?) {}
    fun setTitleBarVisible(visible: Boolean) {}
    fun getAppScanContent(params: String?) {}
    fun scanAddProductsV2(params: String?) {}
    fun scanAddProductsCommon(params: String?) {}
    fun enableAppPullToRefresh() {}
    fun disableAppPullToRefresh() {}
    fun getAppRecordPermission() {}
    fun preloadWebView(json: String?) {}
    fun recycleScanAddProducts(json: String?) {}
    fun chooseAppFile(json: String?) {}
    /** The page gives back the back key it took with getInterceptGoBack. */
    fun resumeBackPress() {}
    fun getInterceptGoBack() {}
    fun webviewHighCallback(high: String?) {}

    /** callback is the name of the page's function that receives the chosen contact. */
    fun requestContact(callback: String, params: String?) {}

    /** callback is the name of the page's function that receives the location. */
    fun requestLocation(callback: String) {}
    fun showImagePreview(type: Int, url: String) {}
    fun requestOaKey() {}

    override fun appStartOrderRecord(json: String?) {}
    override fun appPauseOrderRecord(json: String?) {}
    override fun appResumeOrderRecord(json: String?) {}
    override fun appTimeoutResumeOrderRecord(json: String?) {}
    override fun appStopOrderRecord(json: String?) {}
    override fun appGetOrderRecordStatus(json: String?) {}
    override fun appShowFloatingView(json: String?) {}
    override fun appHideFloatingView(json: String?) {}
}
