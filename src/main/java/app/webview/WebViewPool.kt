package app.webview

import com.ch999.soldalin.base.vew.widget.web.NeoX5WebViewFrameLayout

/** Loaded pages kept by key (a profile's sales chart), so a rebound row shows the same page. */
object WebViewPool {
    private val webViews = mutableMapOf<String?, NeoX5WebViewFrameLayout?>()

    @JvmStatic
    fun getWebViews(): MutableMap<String?, NeoX5WebViewFrameLayout?> = webViews

    /** Releases and forgets the page under [key]; nothing happens when none is kept. */
    @JvmStatic
    fun releaseWebView(key: String?) {
        webViews.remove(key)?.release()
    }
}
