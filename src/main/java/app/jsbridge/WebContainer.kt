package app.jsbridge

/**
 * A screen that hosts a web page: the order-record float window loads links into it, and the
 * bridge hands it page events.
 */
interface WebContainer {
    fun loadUrl(url: String?)
    fun openScanWithArea(params: String?) {}
    fun sendEventToPage(eventType: Int, data: String?) {}
    fun appChooseArea() {}
    fun webviewHighCallback(tag: String?) {}
}
